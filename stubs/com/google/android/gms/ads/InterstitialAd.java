/*
 * Stand-in for the Google Mobile Ads interstitial, with only the members that Dict and Learn call.
 * No ad service is rebuilt here: an ad never loads, so isLoaded() answers false and show() is
 * never reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
