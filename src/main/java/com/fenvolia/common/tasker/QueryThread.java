package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvolia.common.AppLoader;

import java.util.Date;

class QueryThread extends Thread {
	final BroadcastReceiverQuery query;
	final Intent intent; 
	final Context context;
	
	QueryThread(BroadcastReceiverQuery query,Intent intent,Context context) {
		super();
		this.query = query;
		this.intent = intent;
		this.context = context;
	}

	@Override
	public void run() {
		this.query.intent = intent;
		
		// The shared static state on BroadcastReceiverQuery is stamped and cleared before each
		// query is handled.
		BroadcastReceiverQuery.timestamp = new Date().getTime();
		BroadcastReceiverQuery.enabled = false;
		BroadcastReceiverQuery.pending = false;
		int requestID = RequestIdHelper.getRequestId(query.intent);
		Log.v("LASTMESSAGEQUERY","Request Id: " + requestID);
        
        IntentTaskerConditionPlugin plugin = this.query.parsePlugin(this.context, this.intent, requestID);
        // Without a plugin the error is logged and the query is answered not satisfied (17).
        if (plugin == null) {
        	AppLoader.handleException(context, new PluginException("Type " + IntentTaskerPlugin.getTaskerIntentType(context, intent) + " not being created."));
        	this.query.setResultCodeCompat(17);
        	this.query.finishReceiver();
        	return;
		}
        this.query.plugin=plugin;
        
        
        // The first check sets result code 18 and skips evaluation. Persistent plugins and events
        // come before the async check, and the synchronous check is the fallback.
        if (query.acceptsIntent(this.context, plugin, query.intent)) {
			this.query.state = 18;
		} else if(plugin.isPersistent() || plugin.isEvent()){
			this.query.trackEvent(this.context, this.intent, plugin);
    	} else if (query.checkDeprecated(plugin)) {
    		this.query.trackFakeEvent(this.context, plugin);
    	} else {
        	this.query.trackNonEvent(this.context, plugin);
        }
        // Reached after every branch, so the receiver always finishes with whatever state
        // that branch left.
        this.query.setResultCodeCompat(this.query.state);
        this.query.finishReceiver();
        
    		
	}
}
