package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: the events the stand-in ads report.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
