/*
 * Copies one int extra from the intent into the plugin's value under the same key; the Callback
 * argument is that key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class IntentIntExtraReader implements Callback {

	final IntentTaskerPlugin plugin;
	final Intent intent;
	IntentIntExtraReader(IntentTaskerPlugin plugin, Intent intent) {
		this.plugin = plugin;
		this.intent = intent;
	}

	@Override
	public void run(Object key) {
		readIntExtra((String) key);
	}


	public void readIntExtra(String key) {

		// A missing extra is stored as -1.
		int value = intent.getIntExtra(key, -1);
		plugin.setTaskerValue(key, value);
	}
}
