/*
 * When run, stores false under the preference resource id, using the context of the held plugin.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.Prefs;

class DisableRunnable implements Runnable {
	final IntentTaskerActionPlugin plugin;
	final int id;

	DisableRunnable(IntentTaskerActionPlugin plugin, int id) {
		this.plugin = plugin;
		this.id = id;
	}

	@Override
	public void run()
    {
    	Prefs.putBooleanRes(this.plugin.context,this.id, false);
    }
}
