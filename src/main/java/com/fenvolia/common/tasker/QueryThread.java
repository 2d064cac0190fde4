package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
		BroadcastReceiverQuery.lastEventTime = new Date().getTime();
		BroadcastReceiverQuery.running = false;
		BroadcastReceiverQuery.fakeEventPending = false;
		int requestID = RequestIdHelper.getRequestId(query.intent);
		Log.v("LASTMESSAGEQUERY","Request Id: " + requestID);
        
        IntentTaskerConditionPlugin plugin = this.query.getConditionPlugin(this.context, this.intent, requestID);
        // Without a plugin the thread throws before any result is set, so finish is never called.
        if (plugin == null) {
        	throw new PluginException("Type " + IntentTaskerPlugin.getTaskerIntentType(context, intent) + " not being created.");
		}
        this.query.plugin=plugin;
        
        
        // The first check sets result code 18 and skips evaluation. Persistent plugins come before
        // the async check, and the synchronous check is the fallback.
        if (BroadcastReceiverQuery.access$700(query,this.context, plugin, query.intent)) {
			this.query.resultCode = 18;
		} else if(plugin.isPersistent()){
			this.query.queryPersistent(this.context, this.intent, plugin);
    	} else if (BroadcastReceiverQuery.access$900(query, plugin)) {
    		this.query.checkConditionAsync(this.context, plugin);
    	} else {
        	this.query.checkCondition(this.context, plugin);
        }
        // Reached after every branch, so the receiver always finishes with whatever resultCode
        // that branch left.
        this.query.setFinalResult(this.query.resultCode);
        this.query.finish();
        
    		
	}
}
