/*
 * Turns each new-log broadcast into a refresh of the tab for the broadcast's category.
 */
package com.fenvolia.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogReceiver extends BroadcastReceiver {
	final ActivityLogTabs logTabs;

	LogReceiver(ActivityLogTabs logTabs) {
		super();
		this.logTabs = logTabs;
	}

	/**
	 * A missing extra gives a null category, which refreshTab treats as unknown and handles by
	 * reloading all tabs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String category = intent.getStringExtra("category");
		logTabs.refreshTab(category);
	}
}
