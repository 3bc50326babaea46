package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (the SDK's repository can't be reached here): it carries
 * nothing, and every request is filled with a blank ad.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
