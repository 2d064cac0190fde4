/*
 * Receives broadcasts, takes the Bundle stored under AppLoader.EXTRA_ACTION_BUNDLE from each
 * intent, and hands it to the callback given at construction.
 */
package com.fenvolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolia.common.callback.Callback;

@SuppressWarnings({ "unchecked", "rawtypes" })
final class ActionBundleReceiver extends BroadcastReceiver {
	final Callback callback;

	ActionBundleReceiver(Callback callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		// getBundleExtra returns null when the intent has no such extra, so the callback can
		// receive null.
		Bundle bundle = intent.getBundleExtra(AppLoader.EXTRA_ACTION_BUNDLE);
		callback.run(bundle);
	}
}
