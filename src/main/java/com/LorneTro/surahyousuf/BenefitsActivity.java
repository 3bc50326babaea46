/*
 * Shows the benefits text in a font loaded from the assets, with a banner ad bound to the activity
 * lifecycle. The ad helper is created only when the shared purchase flag is false, and each
 * lifecycle callback checks the same flag before using it.
 */
package com.LorneTro.surahyousuf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.LorneTro.surahyousuf.ads.GoogleAds;
import com.google.android.gms.ads.AdView;

public class BenefitsActivity extends Activity {

	Typeface selectFont;
	GlobalClass mGlobal;
	GoogleAds googleAds;
	AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_benefits);
		TextView txtText1 = (TextView) findViewById(R.id.textView3);
		TextView txtText2 = (TextView) findViewById(R.id.textView4);
		TextView txtText3 = (TextView) findViewById(R.id.textView5);
		TextView txtText4 = (TextView) findViewById(R.id.textView6);

		selectFont = Typeface.createFromAsset(getAssets(), "myriadwebpro.ttf");

		txtText1.setTypeface(selectFont);
		txtText2.setTypeface(selectFont);
		txtText3.setTypeface(selectFont);
		txtText4.setTypeface(selectFont);

		mGlobal = (GlobalClass) getApplicationContext();

		initializeAds();
	}

	/**
	 * The banner view starts hidden. The GoogleAds helper gets the view and exists only for
	 * non-purchased users.
	 */
	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		adview.setVisibility(View.GONE);
		if (!mGlobal.isPurchase) {
			googleAds = new GoogleAds(this, adview);
		}
	}

	/**
	 * The guard is needed because googleAds is never created when the purchase flag is set;
	 * without it this call would throw NullPointerException.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!mGlobal.isPurchase) {
			googleAds.startAdsCall();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!mGlobal.isPurchase) {
			googleAds.stopAdsCall();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!mGlobal.isPurchase) {
			googleAds.destroyAds();
		}
	}

	public void onClickAdImage(View view) {
	}

}
