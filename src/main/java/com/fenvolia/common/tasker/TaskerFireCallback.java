package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.common.callback.Callback;

class TaskerFireCallback implements Callback {
	final BroadcastReceiverFire receiver;
	final Context context;
	final IntentTaskerActionPlugin plugin;

	TaskerFireCallback(BroadcastReceiverFire receiver, Context context, IntentTaskerActionPlugin plugin) {
		this.receiver = receiver;
		this.context = context;
		this.plugin = plugin;
	}
	
	@Override
	public void run(Object result) {
		handleResult((PluginResult)result);
		
	}

	/**
	 * The receiver is initialised with the plugin before the result code is set and the broadcast
	 * finished.
	 */
	public void handleResult(PluginResult result) {
		int resultCode = result.getResultCode();
		this.receiver.prepareResult(this.context, plugin);
		this.receiver.setResultCodeCompat(resultCode);
		this.receiver.finishReceiver();
    }

}
