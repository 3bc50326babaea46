/*
 * Has no layout of its own: onCreate only builds and shows the dialog, with this activity as its
 * listener. A positive press asks BillingService for the purchase. Either button then ends the
 * screen, and the static activity field lets Finish close the latest instance from outside.
 */
package com.LorneTro.surahyousuf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.LorneTro.sharedPreference.InAppPreferences;
import com.LorneTro.surahyousuf.listners.DialogueButtonSelectionListener;
import com.android.vending.billing.BillingService;

/**
 * Offers the ad removal in DailogueClass's dialog. A paid purchase is stored in InAppPreferences,
 * which GlobalClass reads at the next start.
 */
public class RemoveAdsActivity extends Activity implements DialogueButtonSelectionListener {

	public static final String SKU_REMOVE_ADS = "remove_ads";

	static RemoveAdsActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Overwritten by each new instance, so Finish acts on whichever one was created last.
		activity = this;
		new DailogueClass(this, DailogueClass.TITLE_REMOVE_ADS, DailogueClass.TEXT_MESSAGE_REMOVE_ADDS, null, 1, this,
				DailogueClass.TEXT_REMOVE, DailogueClass.TEXT_CANCEL).showDailog();
	}

	@Override
	public void onDailogButtonSelectionListner(String title, int selectedIndex, boolean isPositive) {
		if (isPositive) {
			if (BillingService.purchase(SKU_REMOVE_ADS)) {
				// Only the stored flag changes here; the running GlobalClass keeps its value,
				// which is why the toast promises ads are gone only from the next start.
				new InAppPreferences(this).setPurchased(true);
				Toast.makeText(this, "Thank you! Ads are gone from the next start.", Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(this, "Not purchased: ads stay on.", Toast.LENGTH_LONG).show();
		}
		// Reached for both buttons, so a negative press also closes the screen.
		finish();
	}

	/**
	 * Called by DailogueClass when its dialog is cancelled.
	 */
	public static void Finish() {
		if (activity != null)
			activity.finish();
	}
}
