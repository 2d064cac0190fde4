/*
 * Writes the plugin's string value for a key into the intent as a string extra under that key; the
 * Callback argument is the key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class TaskerValueToIntentString implements Callback {

	final IntentTaskerPlugin plugin;
	final Intent intent;
	TaskerValueToIntentString(IntentTaskerPlugin plugin, Intent intent) {
		this.plugin = plugin;
		this.intent = intent;
	}

	@Override
	public void run(Object key) {
		writeStringExtra((String) key);
	}


	public void writeStringExtra(String key) {

		// No default is given here, so the value is put exactly as getTaskerValue returns it.
		String value = plugin.getTaskerValue(key);
		intent.putExtra(key, value);
	}
}
