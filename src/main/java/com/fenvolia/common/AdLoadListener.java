/*
 * Ad listener whose only reaction is to write a verbose "Ad loaded" entry under the ADS tag when
 * an ad finishes loading.
 */
package com.fenvolia.common;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
	final AdManager adManager;

	AdLoadListener(AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdLoaded() {
		Log.v("ADS", "Ad loaded");

	}
}
