package com.fenvolia.common;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the full-screen ad as soon as it has loaded.
 */
class InterstitialAdListener extends AdListener {
	final AdManager adManager;

	InterstitialAdListener(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		adManager.showInterstitial();
	}
}
