/*
 * Checks the launcher. The test's default screen is neither large nor xlarge, so the saved label
 * is "small". Each button starts its own screen, and interstitials follow the count of openings.
 */
package com.LorneTro.surahyousuf;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.LorneTro.sharedPreference.SettingsSharedPref;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsAndOpensEveryScreen() {
		MainActivity main = App.start();
		assertEquals("small", new SettingsSharedPref(main).getDevice());
		App.open(main, R.id.btn_read, SurahActivity.class);
		App.open(main, R.id.btn_benefits, BenefitsActivity.class);
		App.open(main, R.id.btn_about, AboutActivity.class);
		App.open(main, R.id.btn_remove_ads, RemoveAdsActivity.class);
	}

	@Test
	public void interstitialShowsOnFirstThirdAndFifthOpening() {
		MainActivity main = App.start();
		int[] shown = new int[5];
		for (int i = 0; i < 5; i++) {
			App.open(main, R.id.btn_about, AboutActivity.class);
			shown[i] = GlobalClass.mInterstialClass.getAd().getShowCount();
		}
		// Shows rise on openings 1, 3 and 5 only, and the reload on each close leaves an ad ready
		// afterwards.
		assertArrayEquals(new int[] { 1, 1, 2, 2, 3 }, shown);
		assertTrue(GlobalClass.mInterstialClass.getAd().isLoaded());
	}
}
