/*
 * Copies a string-list extra from the intent into the plugin's value under the same key; the
 * Callback argument is that key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;

class IntentStringArrayReader implements Callback {

	final IntentTaskerPlugin plugin;
	final Intent intent;
	IntentStringArrayReader(IntentTaskerPlugin plugin, Intent intent) {
		this.plugin = plugin;
		this.intent = intent;
	}

	@Override
	public void run(Object key) {
		readStringArrayExtra((String) key);
	}

	public void readStringArrayExtra(String key){
		String[] values = intent.getStringArrayExtra(key);

		ArrayList<String> intentValues = null;
		// A String[] extra is tried first, and an ArrayList<String> extra only when that is
		// absent.
		if (values != null) {
			intentValues = new ArrayList<String>();
			Collections.addAll(intentValues, values);
		} else {
			intentValues = intent.getStringArrayListExtra(key);
		}
		// When neither exists, an empty list is stored instead of null.
		if (intentValues == null)
			intentValues = new ArrayList<String>();

		plugin.setTaskerValue(key, intentValues);
	}
}
