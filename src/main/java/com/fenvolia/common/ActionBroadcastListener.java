/*
 * Wraps a local broadcast subscription for one action string and runs a stored Runnable whenever a
 * matching intent arrives through a CallbackReceiver. register and unregister each check the
 * receiver field first, so repeated calls do nothing extra and at most one receiver is registered
 * at a time.
 */
package com.fenvolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ActionBroadcastListener {

	private Context context;
	private String action;
	private BroadcastReceiver receiver;
	/**
	 * Package-private so that CallbackReceiver can run it directly from onReceive.
	 */
	Runnable callback;
	

	public ActionBroadcastListener(Context context, String action, Runnable callback) {
		super();
		setAction(action);
		this.context = context;
		this.callback = callback;
	}	
	
	public void register() {
		if (receiver == null) {
			receiver = new CallbackReceiver(this);
			LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
		}
	}

	public void unregister() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
			receiver = null;
		}
	}


	/**
	 * Changing the action after register does not change the filter already registered; it takes
	 * effect at the next register that follows an unregister.
	 */
	public void setAction(String action) {
		this.action = action;
	}

}
