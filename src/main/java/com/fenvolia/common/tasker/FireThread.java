/*
 * Runs the plugin's fire step on its own thread and passes the result to the callback.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.callback.Callback;

class FireThread extends Thread{
	final IntentTaskerActionPlugin plugin;
	final Callback  callback;

	FireThread(IntentTaskerActionPlugin plugin, Callback callback) {
		super();
		this.plugin = plugin;
		this.callback = callback;
	}

	@Override
	public void run() {
		PluginResult result = plugin.fire();
		// A null result is replaced by a failed result, so the callback always receives a non-null
		// PluginResult.
		if(result==null)
			result = new PluginResult(false);
		this.callback.run(result);
	}
}
