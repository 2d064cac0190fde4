/*
 * Writes the plugin's int value for a key into the intent as an extra under that key; the Callback
 * argument is the key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class TaskerIntToIntent implements Callback {

	final IntentTaskerPlugin plugin;
	final Intent intent;
	TaskerIntToIntent(IntentTaskerPlugin plugin, Intent intent) {
		this.plugin = plugin;
		this.intent = intent;
	}

	@Override
	public void run(Object key) {
		writeIntExtra((String)key);
	}


	public void writeIntExtra(String key) {

		// A key with no value is written as -1.
		int value = plugin.getTaskerValue(key, -1);
		intent.putExtra(key, value);
	}
}
