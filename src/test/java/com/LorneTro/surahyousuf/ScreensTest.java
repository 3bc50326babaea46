/*
 * Exercises About, Benefits and Remove Ads as reached from the launcher. BillingService keeps its
 * answer in a static field, so unpaid resets it after every test. removeAds opens a fresh Remove
 * Ads screen on each call and ends its dialog either with a button or by cancelling it.
 */
package com.LorneTro.surahyousuf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.LorneTro.sharedPreference.InAppPreferences;
import com.android.vending.billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@After
	public void unpaid() {
		BillingService.setPaidForTest(false);
	}

	@Test
	public void aboutShowsItsTextInTheFont() {
		AboutActivity about = App.open(App.start(), R.id.btn_about, AboutActivity.class).get();
		TextView text = about.findViewById(R.id.textView1);
		assertTrue(text.getText().toString().contains("twelfth surah"));
		// Any face other than the default shows that the screen set a font of its own.
		assertNotSame(Typeface.DEFAULT, text.getTypeface());
	}

	@Test
	public void benefitsShowsItsTextAndABannerToUnpaidUsers() {
		BenefitsActivity benefits = App.open(App.start(), R.id.btn_benefits, BenefitsActivity.class).get();
		assertTrue(((TextView) benefits.findViewById(R.id.textView4)).getText().toString().contains("111 ayahs"));
		// The AdView used here reports its load at once, so an unpaid user's banner is visible
		// right after setup.
		assertEquals(View.VISIBLE, benefits.findViewById(R.id.adView).getVisibility());
	}

	/** Opens Remove Ads from the start screen and presses a button of its dialog, or cancels it with 0. */
	void removeAds(MainActivity main, int button) {
		App.open(main, R.id.btn_remove_ads, RemoveAdsActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(DailogueClass.TEXT_MESSAGE_REMOVE_ADDS, shadowOf(dialog).getMessage());
		// 0 matches no DialogInterface button constant, so it can mark the cancel path.
		if (button == 0)
			dialog.cancel();
		else
			dialog.getButton(button).performClick();
		App.idle();
	}

	@Test
	public void removingAdsTakesAPaidPurchaseAndHoldsFromTheNextStart() {
		MainActivity main = App.start();
		removeAds(main, DialogInterface.BUTTON_POSITIVE);
		// Billing answers unpaid on the first try, so the failure toast shows and no flag is
		// stored.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Not purchased"));
		assertFalse(new InAppPreferences(main).getPurchased());

		BillingService.setPaidForTest(true);
		removeAds(main, DialogInterface.BUTTON_POSITIVE);
		assertTrue(new InAppPreferences(main).getPurchased());

		// Rerunning the application's onCreate acts as the next start, which is when the stored
		// flag is read.
		main.getApplication().onCreate();
		int shows = GlobalClass.mInterstialClass.getAd().getShowCount();
		BenefitsActivity benefits = App.open(main, R.id.btn_benefits, BenefitsActivity.class).get();
		// After that start the banner is gone, and opening a screen shows no interstitial.
		assertEquals(View.GONE, benefits.findViewById(R.id.adView).getVisibility());
		assertEquals(shows, GlobalClass.mInterstialClass.getAd().getShowCount());
	}

	@Test
	public void cancelAndCancellingCloseRemoveAds() {
		MainActivity main = App.start();
		removeAds(main, DialogInterface.BUTTON_NEGATIVE);
		// activity holds the latest instance, so each check is on the screen the removeAds call
		// just opened.
		assertTrue(RemoveAdsActivity.activity.isFinishing());
		removeAds(main, 0);
		assertTrue(RemoveAdsActivity.activity.isFinishing());
	}
}
