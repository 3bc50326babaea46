package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad: each request is filled with a blank ad; show() shows
 * nothing, closes the ad at once and counts the shows.
 */
public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;
	private int shows;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		shows++;
		// Closes at once; the SDK waits until the user dismisses it.
		if (listener != null)
			listener.onAdClosed();
	}

	public int getShowCount() {
		return shows;
	}
}
