/*
 * Settings screen for reading preferences: font size step, Arabic typeface, text and background
 * colours, translation and transliteration toggles, and reciter. onCreate binds the views and then
 * calls initialize, which loads the saved values from SettingsSharedPref into fields, picks the
 * size tables for the device class, and shows the current choices on the preview text and the
 * check images. The tagged buttons and the seek bar change only the fields and the preview until
 * save or reset writes them back and closes the screen. initialize also copies the typeface,
 * padding and sizes into GlobalClass fields, and the lifecycle methods start and stop ads only
 * when no purchase is recorded.
 */
package com.LorneTro.surahyousuf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.LorneTro.sharedPreference.SettingsSharedPref;
import com.LorneTro.surahyousuf.ads.GoogleAds;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class SettingsActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	SettingsSharedPref settngPref;
	SeekBar seekControl;
	TextView tvArabic, tvTrans;
	LinearLayout txt_change_layout;

	String fontColor, bgColor;

	/**
	 * Both toggles default to true, but initialize replaces them with the saved values before any
	 * click can read them.
	 */
	boolean chkTranslation = true, chkTransliteration = true;

	ImageView img_translation, img_transliteration, img_radio_1, img_radio_2;

	AdView adview;
	GoogleAds googleAds;
	GlobalClass global;

	// Values of the button tags handled in onButtonClick
	public static final int btn_reciter_1 = 1;

	public static final int btn_reciter_2 = 2;

	public static final int btn_translation = 3;

	public static final int btn_transliteration = 4;

	public static final int btn_font_style_1 = 5;

	public static final int btn_font_style_2 = 6;

	public static final int btn_font_style_3 = 7;

	/**
	 * The colour tags pick entries 0, 1 and 2 of the GlobalClass fontColors and bgColors arrays.
	 */
	public static final int btn_fcolor_1 = 8;
	public static final int btn_fcolor_2 = 9;
	public static final int btn_fcolor_3 = 10;
	public static final int btn_bcolor_1 = 11;
	public static final int btn_bcolor_2 = 12;
	public static final int btn_bcolor_3 = 13;

	int fontArabic;
	int fontEnglish;
	/**
	 * -1 means no size step has been saved yet; otherwise it is the index into fontSize_A and
	 * fontSize_E and equals the seek bar progress.
	 */
	int f_index = -1;

	/**
	 * All size tables start empty and are filled only in initialize, so no handler that indexes
	 * them may run before it. fontSize_A points at whichever of fontSize_A_1 or fontSize_A_2 the
	 * current typeface uses.
	 */
	int[] fontSize_A = {};
	int[] fontSize_A_1 = {};
	int[] fontSize_A_2 = {};
	int[] fontSize_E = {};
	/**
	 * Extra top padding for typeface 2; the device class in initialize replaces this default of
	 * 15.
	 */
	int topPadding = 15;
	int faceArabic = 1, reciter = 1;

	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		// The ad view starts hidden; only a GoogleAds instance created here can make it visible.
		adview.setVisibility(View.GONE);
		// googleAds stays null when a purchase is recorded, which is why onResume, onPause and
		// onDestroy test the same flag before using it.
		if (!global.isPurchase) {
			googleAds = new GoogleAds(SettingsActivity.this, adview);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		global = (GlobalClass) getApplicationContext();
		initializeAds();
		settngPref = new SettingsSharedPref(this);

		seekControl = (SeekBar) findViewById(R.id.seek_bar);
		// The listener is attached before initialize so that its setProgress call reaches
		// onProgressChanged, which is why initialize picks fontSize_A before setting the progress.
		seekControl.setOnSeekBarChangeListener(this);
		tvArabic = (TextView) findViewById(R.id.txt_arabic);
		tvTrans = (TextView) findViewById(R.id.txt_trans);

		txt_change_layout = (LinearLayout) findViewById(R.id.txt_layout);
		img_translation = (ImageView) findViewById(R.id.img_translation);
		img_transliteration = (ImageView) findViewById(R.id.img_transliteration);

		img_radio_1 = (ImageView) findViewById(R.id.option1);
		img_radio_2 = (ImageView) findViewById(R.id.option2);
		
		((GlobalClass) getApplication()).setTypeFace(getApplicationContext());

		initialize();

	}

	public void initialize() {

		((GlobalClass) getApplication()).setTypeFace(SettingsActivity.this);
		String device = settngPref.getDevice();
		HashMap<String, Boolean> chkBoolHMap = settngPref.getTransSettings();
		HashMap<String, String> colorHMap = settngPref.getColorSettings();
		HashMap<String, Integer> fntSizeHMap = settngPref.getFontSettings();

		// Unboxing these map values needs an entry for each key; a missing key would throw on
		// assignment to the primitive fields.
		chkTranslation = chkBoolHMap.get(SettingsSharedPref.TRANSLATION);
		chkTransliteration = chkBoolHMap.get(SettingsSharedPref.TRANSLITERATION);
		fontColor = colorHMap.get(SettingsSharedPref.FONT_COLOR);
		bgColor = colorHMap.get(SettingsSharedPref.BACKGROUND_COLOR);

		f_index = fntSizeHMap.get(SettingsSharedPref.FONT_INDEX);
		fontArabic = fntSizeHMap.get(SettingsSharedPref.FONT_ARABIC);
		fontEnglish = fntSizeHMap.get(SettingsSharedPref.FONT_ENGLISH);
		faceArabic = fntSizeHMap.get(SettingsSharedPref.FACE_ARABIC);
		reciter = fntSizeHMap.get(SettingsSharedPref.RECITER);

		// The device string has to be small, medium or large; for any other value the size tables
		// stay empty and the indexing further down fails.
		if (device.equals("small")) {
			topPadding = 40;

			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_small;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_small_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_small;

		}

		else if (device.equals("medium")) {
			topPadding = 50;

			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_med;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_med_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_med;

		} else if (device.equals("large")) {
			topPadding = 30;
			fontSize_A_1 = ((GlobalClass) getApplication()).fontSize_A_large;
			fontSize_A_2 = ((GlobalClass) getApplication()).fontSize_A_large_1;
			fontSize_E = ((GlobalClass) getApplication()).fontSize_E_large;
		}

		// Typeface 1 uses the second Arabic table with no padding, typeface 2 uses the first table
		// plus topPadding, and typeface 3 uses the first table with no padding. For example, a
		// medium device with typeface 2 gets 50 pixels of top padding.
		if (faceArabic == 1) {

			fontSize_A = fontSize_A_2;
			tvArabic.setPadding(0, 0, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic1);
			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic1;

		} else if (faceArabic == 2) {

			fontSize_A = fontSize_A_1;
			tvArabic.setPadding(0, topPadding, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic2);
			((GlobalClass) getApplication()).ayahPadding = topPadding;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic2;

		} else if (faceArabic == 3) {

			fontSize_A = fontSize_A_1;
			tvArabic.setPadding(0, 0, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic3);

			((GlobalClass) getApplication()).ayahPadding = 0;
			((GlobalClass) getApplication()).faceArabic = ((GlobalClass) getApplication()).faceArabic3;
		}

		// With nothing saved the step falls back to index 2, the third entry of each table, and
		// the seek bar is moved there. Both branches then take the sizes from the tables rather
		// than the saved fontArabic and fontEnglish, so the tables decide the displayed size.
		if (f_index == -1) {
			f_index = 2;

			fontArabic = fontSize_A[f_index];
			fontEnglish = fontSize_E[f_index];
			((GlobalClass) getApplication()).font_size_arabic = fontSize_A[f_index];
			((GlobalClass) getApplication()).font_size_eng = fontSize_E[f_index];

			tvArabic.setTextSize(fontArabic);
			tvTrans.setTextSize(fontEnglish);

			seekControl.setProgress(f_index);

		} else {
			fontArabic = fontSize_A[f_index];
			fontEnglish = fontSize_E[f_index];
			((GlobalClass) getApplication()).font_size_arabic = fontSize_A[f_index];
			((GlobalClass) getApplication()).font_size_eng = fontSize_E[f_index];

			tvArabic.setTextSize(fontArabic);
			tvTrans.setTextSize(fontEnglish);

			seekControl.setProgress(f_index);

		}

		// An empty saved colour means none was chosen, so the first palette entry is used.
		// Color.parseColor throws IllegalArgumentException for any string it cannot parse.
		if (fontColor.equals("")) {
			fontColor = ((GlobalClass) getApplication()).fontColors[0];
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
		} else {
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
		}

		if (bgColor.equals("")) {
			bgColor = ((GlobalClass) getApplication()).bgColors[0];
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
		} else {
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
		}

		if (chkTranslation) {
			img_translation.setImageResource(R.drawable.check);
		} else {
			img_translation.setImageResource(R.drawable.uncheck);
		}

		if (chkTransliteration) {
			img_transliteration.setImageResource(R.drawable.check);
		} else {
			img_transliteration.setImageResource(R.drawable.uncheck);
		}

		// Any reciter value other than 1 shows the second radio as selected.
		if (reciter == 1) {

			img_radio_1.setImageResource(R.drawable.radio_check);
			img_radio_2.setImageResource(R.drawable.radio_uncheck);
		} else {

			img_radio_1.setImageResource(R.drawable.radio_uncheck);
			img_radio_2.setImageResource(R.drawable.radio_check);
		}
	}

	public void onClickAdImage(View v) {

	}

	/**
	 * Saves every field as it stands, including choices the user has not touched, then closes the
	 * screen.
	 */
	public void onSaveButtonClick(View v) {
		settngPref.saveSettings(f_index, fontArabic, fontEnglish, fontColor,
				bgColor, reciter, chkTranslation, chkTransliteration,
				faceArabic);
		finish();

	}

	/**
	 * Reset restores the defaults and saves them at once, with no confirmation step. The two sizes
	 * come from fontSize_A and fontSize_E at index 2, using whichever Arabic table is assigned
	 * when reset is pressed.
	 */
	public void onResetButtonClick(View v) {

		f_index = 2;
		faceArabic = 1;
		reciter = 1;
		fontArabic = fontSize_A[f_index];
		fontEnglish = fontSize_E[f_index];
		fontColor = ((GlobalClass) getApplication()).fontColors[0];
		bgColor = ((GlobalClass) getApplication()).bgColors[0];
		chkTranslation = true;
		chkTransliteration = false;
		settngPref.saveSettings(f_index, fontArabic, fontEnglish, fontColor,
				bgColor, reciter, chkTranslation, chkTransliteration,
				faceArabic);
		finish();

	}

	public void onButtonClick(View v) {
		// Each button's tag must be a numeric string matching one of the btn_ constants. A null
		// tag throws on toString and a non-numeric tag throws NumberFormatException. A number
		// outside 1 to 13 matches no case and changes nothing.
		Integer btn_id = Integer.parseInt(v.getTag().toString());
		if (btn_id == null)
			return;
		switch (btn_id) {
		case btn_reciter_1:
			reciter = 1;
			img_radio_1.setImageResource(R.drawable.radio_check);
			img_radio_2.setImageResource(R.drawable.radio_uncheck);
			break;
		case btn_reciter_2:
			reciter = 2;
			img_radio_1.setImageResource(R.drawable.radio_uncheck);
			img_radio_2.setImageResource(R.drawable.radio_check);
			break;
		case btn_translation:
			// Each tap flips the stored flag and swaps the check image to match, so the flag and
			// the image stay in step.
			if (chkTranslation) {
				chkTranslation = false;
				img_translation.setImageResource(R.drawable.uncheck);
			} else {
				chkTranslation = true;
				img_translation.setImageResource(R.drawable.check);
			}
			break;

		case btn_transliteration:
			if (chkTransliteration) {
				chkTransliteration = false;
				img_transliteration.setImageResource(R.drawable.uncheck);
			} else {
				chkTransliteration = true;
				img_transliteration.setImageResource(R.drawable.check);
			}
			break;

		case btn_font_style_1:
			faceArabic = 1;
			// Switching typeface also switches the Arabic size table and re-reads the size at the
			// current step. For example, at step 2 the size becomes fontSize_A_2[2]. Unlike
			// initialize, these cases do not write GlobalClass.
			fontSize_A = fontSize_A_2;
			fontArabic = fontSize_A[f_index];
			tvArabic.setTextSize(fontArabic);
			tvArabic.setPadding(0, 0, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic1);
			break;
		case btn_font_style_2:
			faceArabic = 2;
			fontSize_A = fontSize_A_1;
			fontArabic = fontSize_A[f_index];
			tvArabic.setTextSize(fontArabic);
			tvArabic.setPadding(0, topPadding, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic2);
			break;
		case btn_font_style_3:
			faceArabic = 3;
			fontSize_A = fontSize_A_1;
			fontArabic = fontSize_A[f_index];
			tvArabic.setTextSize(fontArabic);
			tvArabic.setPadding(0, 0, 0, 0);
			tvArabic.setTypeface(((GlobalClass) getApplication()).faceArabic3);
			break;

		case btn_fcolor_1:
			fontColor = ((GlobalClass) getApplication()).fontColors[0];
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
			break;
		case btn_fcolor_2:
			fontColor = ((GlobalClass) getApplication()).fontColors[1];
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
			break;
		case btn_fcolor_3:
			fontColor = ((GlobalClass) getApplication()).fontColors[2];
			tvArabic.setTextColor(Color.parseColor(fontColor));
			tvTrans.setTextColor(Color.parseColor(fontColor));
			break;
		case btn_bcolor_1:
			bgColor = ((GlobalClass) getApplication()).bgColors[0];
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
			break;
		case btn_bcolor_2:
			bgColor = ((GlobalClass) getApplication()).bgColors[1];
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
			break;
		case btn_bcolor_3:
			bgColor = ((GlobalClass) getApplication()).bgColors[2];
			txt_change_layout.setBackgroundColor(Color.parseColor(bgColor));
			break;
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The progress is used directly as the table index, so every seek bar position needs an
		// entry in fontSize_A and fontSize_E. Moving the bar only resizes the preview, and the
		// size is stored only on save.
		f_index = progress;
		fontArabic = fontSize_A[f_index];
		fontEnglish = fontSize_E[f_index];

		tvArabic.setTextSize(fontArabic);
		tvTrans.setTextSize(fontEnglish);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A purchased state only hides the view; otherwise ads start each time the screen returns
		// to the foreground.
		if (global.isPurchase)
			adview.setVisibility(View.GONE);
		else {
			googleAds.startAdsCall();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ads are stopped when the screen leaves the foreground and released when it is destroyed,
		// pairing with startAdsCall in onResume.
		if (!global.isPurchase)
			googleAds.stopAdsCall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!global.isPurchase)
			googleAds.destroyAds();
	}
}
