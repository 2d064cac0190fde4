/*
 * Local broadcast receiver that unregisters itself from LocalBroadcastManager on its first
 * broadcast and then runs its action, so the action fires once per registration.
 */
package com.fenvolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class OneShotReceiver extends BroadcastReceiver {
	final Runnable action;

	OneShotReceiver(Runnable action) {
		this.action = action;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Unregistering before the action means a broadcast sent from inside the action no longer
		// reaches this receiver.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		action.run();
	}
}
