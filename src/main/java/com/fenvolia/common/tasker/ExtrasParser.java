/*
 * Adapts the receiver's local-variable lookup to a two-argument function. The context and intent
 * passed to apply are ignored. The variables always come from the context and plugin fixed at
 * construction.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.callback.BiFunction;

import java.util.HashMap;

class ExtrasParser implements BiFunction<Context, Intent, HashMap<String,String>> {
	final BroadcastReceiverTasker tasker;
	final Context context;
	final IntentTaskerPlugin plugin;

	ExtrasParser(BroadcastReceiverTasker tasker, Context context, IntentTaskerPlugin plugin) {
		this.tasker = tasker;
		this.context = context;
		this.plugin = plugin;
	}
	
	@Override
	public HashMap<String, String> apply(Context callContext, Intent intent) {
		return tasker.getLocalVars(this.context, this.plugin);
	}
}
