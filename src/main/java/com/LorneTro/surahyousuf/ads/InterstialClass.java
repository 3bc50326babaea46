/*
 * Despite its name, showAdd only loads. It replaces any earlier ad object, registers a listener
 * that requests a fresh ad whenever one closes, and then starts the first load. Showing is left to
 * callers of getAd, which returns null until showAdd has run.
 */
package com.LorneTro.surahyousuf.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial ad loaded: a new one is requested each time the shown one closes.
 */
public class InterstialClass {

	InterstitialAd interstitialAd;

	public void showAdd(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public InterstitialAd getAd() {
		return interstitialAd;
	}
}
