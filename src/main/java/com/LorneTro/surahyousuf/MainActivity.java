/*
 * Runs on every creation: only the size bits of screenLayout pick the label, so XLARGE gives
 * "large", LARGE gives "medium", and normal, small or undefined screens stay "small". Each button
 * goes through open. It asks GlobalClass.showInterstialAd for an ad before starting the screen,
 * unless GlobalClass's isPurchase is set. mGlobal is assigned in onCreate, so it is set before any
 * click arrives.
 */
package com.LorneTro.surahyousuf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.LorneTro.sharedPreference.SettingsSharedPref;

/**
 * The launcher: stores the device class the size tables are chosen by, and opens the other
 * screens, with an interstitial ad on the openings GlobalClass.showInterstialAd picks.
 */
public class MainActivity extends Activity {

	GlobalClass mGlobal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mGlobal = (GlobalClass) getApplicationContext();

		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		String device = "small";
		if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			device = "large";
		else if (size == Configuration.SCREENLAYOUT_SIZE_LARGE)
			device = "medium";
		new SettingsSharedPref(this).setDevice(device);
	}

	public void onReadClick(View v) {
		open(SurahActivity.class);
	}

	public void onBenefitsClick(View v) {
		open(BenefitsActivity.class);
	}

	public void onAboutClick(View v) {
		open(AboutActivity.class);
	}

	public void onRemoveAdsClick(View v) {
		open(RemoveAdsActivity.class);
	}

	/**
	 * The ad request always comes before startActivity, so any ad appears ahead of the new screen.
	 */
	private void open(Class<? extends Activity> screen) {
		if (!mGlobal.isPurchase)
			GlobalClass.showInterstialAd();
		startActivity(new Intent(this, screen));
	}
}
