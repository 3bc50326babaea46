/*
 * Supplies the list rows for a list of ayah records, each row showing reshaped Arabic text with
 * optional transliteration and translation. The adapter holds no styling of its own. On every
 * getView call it reads the typeface, sizes, colours, padding, visibility flags and highlighted
 * position from the GlobalClass application object, so changing those fields and refreshing the
 * list restyles every row. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.LorneTro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorneTro.model.SurahModel;
import com.LorneTro.surahyousuf.GlobalClass;
import com.LorneTro.surahyousuf.R;
import com.helper.ArabicText.ArabicUtilities;

import java.util.List;

public class CustomAyaListAdapter extends BaseAdapter {
	private Context mContext;
	List<SurahModel> surahList;
	int selected;

	/**
	 * The context's application context must be a GlobalClass, because getView casts it on every
	 * call and would throw ClassCastException otherwise.
	 */
	public CustomAyaListAdapter(Context c, List<SurahModel> ayahList) {
		mContext = c;
		this.surahList = ayahList;
	}

	public int getCount() {
		return surahList.size();
	}

	public Object getItem(int position) {
		return surahList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		// The Arabic text is reshaped on every bind, not once when the list is built.
		String arabicText = ArabicUtilities.reshapeSentence(surahList.get(position).arabicAyah);
		String translation = surahList.get(position).translation;
		String transliteration = surahList.get(position).transliteration;

		final LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		// reduces the number of findViewById lookups.
		if (view == null) {
			// The row is inflated without a parent, and its views are looked up once and cached in
			// the holder for later recycling.
			view = layoutInflater.inflate(R.layout.ayah_row, null);
			holder = new ViewHolder();
			holder.tvAyahNo = (TextView) view.findViewById(R.id.text_ayah_no);
			holder.tvArabic = (TextView) view.findViewById(R.id.text_ayah);
			holder.tvTransliteration = (TextView) view
					.findViewById(R.id.text_transliteration);
			holder.tvTranslation = (TextView) view
					.findViewById(R.id.text_translation);
			holder.ayahNo = (LinearLayout) view
					.findViewById(R.id.layout_ayah_no);
			holder.ayahRow = (LinearLayout) view.findViewById(R.id.ayah_row);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tvArabic.setTypeface(((GlobalClass) mContext.getApplicationContext()).faceArabic);
		// Left and right padding are fixed at 10; only the top padding comes from the shared
		// ayahPadding value.
		holder.tvArabic.setPadding(10, ((GlobalClass) mContext.getApplicationContext()).ayahPadding,
				10, 0);
		// The first item never shows a number badge; any other item shows its own index, so the
		// item at position 3 is labelled "3".
		if (position == 0) {
			holder.ayahNo.setVisibility(View.GONE);
		} else {
			holder.ayahNo.setVisibility(View.VISIBLE);
			holder.tvAyahNo.setText(String.valueOf(position));
		}
		holder.tvArabic.setTextSize(((GlobalClass) mContext.getApplicationContext()).font_size_arabic);
		// Color.parseColor throws IllegalArgumentException if the shared colour string is
		// malformed, so fontColor and bgcolor must hold a valid colour.
		holder.tvArabic.setTextColor(Color.parseColor(((GlobalClass) mContext.getApplicationContext()).fontColor));
		holder.tvArabic.setText(arabicText);

		holder.tvTransliteration.setTextSize(((GlobalClass) mContext.getApplicationContext()).font_size_eng);
		holder.tvTranslation.setTextSize(((GlobalClass) mContext.getApplicationContext()).font_size_eng);
		holder.tvTransliteration.setTextColor(Color.parseColor(((GlobalClass) mContext.getApplicationContext()).fontColor));
		holder.tvTranslation.setTextColor(Color.parseColor(((GlobalClass) mContext
				.getApplicationContext()).fontColor));
		holder.tvTransliteration.setText(transliteration);
		holder.tvTranslation.setText(translation);
		// Both branches set visibility explicitly because a recycled row keeps whatever visibility
		// it had for its previous item.
		if (!((GlobalClass) mContext.getApplicationContext()).showTranslation) {
			holder.tvTranslation.setVisibility(View.GONE);
		} else {
			holder.tvTranslation.setVisibility(View.VISIBLE);
		}
		if (!((GlobalClass) mContext.getApplicationContext()).showTransliteration) {
			holder.tvTransliteration.setVisibility(View.GONE);
		} else {
			holder.tvTransliteration.setVisibility(View.VISIBLE);
		}
		// The plain background is applied first, so that only the row whose position equals
		// ayahPos gets the selection drawable on top; with the default ayahPos of -1 no row is
		// highlighted.
		holder.ayahRow.setBackgroundColor(Color.parseColor(((GlobalClass) mContext.getApplicationContext()).bgcolor));

		if (position == ((GlobalClass) mContext.getApplicationContext()).ayahPos) {
			holder.ayahRow.setBackgroundResource(R.drawable.selection_color);
		}
		return view;
	}

	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView tvArabic, tvTranslation, tvTransliteration, tvAyahNo;
		LinearLayout ayahNo, ayahRow;
	}
}
