/*
 * Writes the plugin's boolean value for a key into the intent as an extra under that key; the
 * Callback argument is the key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class TaskerBooleanToIntent implements Callback {

	final IntentTaskerPlugin plugin;
	final Intent intent;
	TaskerBooleanToIntent(IntentTaskerPlugin plugin, Intent intent) {
		this.plugin = plugin;
		this.intent = intent;
	}

	@Override
	public void run(Object key) {
		writeBooleanExtra((String)key);
	}


	public void writeBooleanExtra(String key) {

		// A key with no value is written as false.
		boolean value = plugin.getTaskerValue(key, false);
		intent.putExtra(key, value);
	}
}
