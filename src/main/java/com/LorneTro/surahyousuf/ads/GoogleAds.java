/*
 * Sets the listener before calling loadAd, so a load that is reported before loadAd returns still
 * makes the view visible. startAdsCall, stopAdsCall and destroyAds forward the host's lifecycle to
 * the view.
 */
package com.LorneTro.surahyousuf.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Requests a banner into the given view and shows the view once an ad has loaded.
 */
public class GoogleAds {

	AdView adView;

	public GoogleAds(Activity activity, AdView adView) {
		this.adView = adView;
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				GoogleAds.this.adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void startAdsCall() {
		adView.resume();
	}

	public void stopAdsCall() {
		adView.pause();
	}

	public void destroyAds() {
		adView.destroy();
	}
}
