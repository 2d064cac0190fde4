/*
 * Runs a Tasker action broadcast by parsing the intent into an action plugin and executing it in
 * one of three ways: directly, through a long-running service, or through a long-running activity.
 * For ordered broadcasts it reports a result code and variables back to Tasker. A direct run
 * either returns its PluginResult at once or later through TaskerFireCallback. For unordered
 * broadcasts, a plugin that needs a synchronous timeout is not run; a notification asks the user
 * for a longer timeout instead. Each path records which route it took through the track methods.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.StringIds;
import com.fenvolia.common8.NotificationInfo;

public abstract class BroadcastReceiverFire extends BroadcastReceiverTasker<IntentTaskerActionPlugin> {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Read before super.onReceive, which makes the result pending: after that the receiver no
		// longer reports the broadcast as ordered.
		boolean ordered = isOrderedBroadcast();
		super.onReceive(context, intent);
		
		String completionIntent = intent.getStringExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT");
		Log.v("TaskerPlugin", "Receiving Start: " + completionIntent);

		// The intent is parsed only after super.onReceive has stored the application context,
		// because getParser builds the parser from that context.
		IntentTaskerActionPlugin plugin = getParser().parse(intent, false, false);		

		if (plugin != null) {
			Class<?> longRunningServiceClass = plugin.getLongRunningServiceClass();
					
			if (ordered) {
		
				// Long-running plugins answer 3 immediately and hand the same intent, extras
				// included, to a service if one is declared, otherwise to an activity.
				if (plugin.isLongRunning()) {
					// 3: the result is reported later
					setResultCodeCompat(3);
					Class<?> cls = plugin.getLongRunningActivityClass();
					if (longRunningServiceClass != null) {
						startLongRunningService(context, intent, longRunningServiceClass);
						
						trackService(context, plugin);
					} else {
						// A new task flag is required because the activity is started from a
						// receiver context, not from an activity.
						intent.setClass(context, cls);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						context.startActivity(intent);
						
						trackActivity(context, plugin);
					}
					finishReceiver();
				} else {
					
					trackDirect(context, plugin);
					
							

					// A non-null result is reported synchronously; null means the plugin works
					// asynchronously, and the callback is given this receiver, context and plugin
					// to deliver the outcome.
					PluginResult result = plugin.fireBase();
					if (result!=null) {
						int resultCode = result.getResultCode();
						// Variables are attached and the code is set before finishReceiver, since
						// a finished pending result can no longer carry a result.
						prepareResult(context, plugin);
						setResultCodeCompat(resultCode);
						finishReceiver();
					} else {
						plugin.fireBase(new TaskerFireCallback(this, context, plugin));
					}

				}
			} else {
				// The returned value is a timeout in milliseconds, and integer division drops the
				// remainder: 30000 gives "more than 30 seconds", and 2500 gives 2.
				int requiredTimeout = plugin.isOrderedBroadcastRequired();
				if (requiredTimeout != TaskerPluginActivity.NOT_SYNCHRONOUS_TIMEOUT) {
					NotificationInfo error = new NotificationInfo(context);
					error.setTitle("Can't run " + context.getString(StringIds.app_name) + " action");
					error.setText("Please set timeout to more than " + requiredTimeout/1000 + " seconds in the Tasker configuration.");
					error.sendAsync();
				} else {
					if (plugin.isLongRunning()) {
						// 3: the result is reported later
						setResultCodeCompat(3);
						Class<?> cls = plugin.getLongRunningActivityClass();
						if (longRunningServiceClass!=null) {
							startLongRunningService(context, intent, longRunningServiceClass);
							
							trackService(context, plugin);
						} else {
							intent.setClass(context, cls);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							context.startActivity(intent);
							
							trackActivity(context, plugin);							
						}
						finishReceiver();
					} else {
						
						trackDirect(context, plugin);
						
						// An unordered broadcast has nowhere to send a result, so the no-op
						// callback discards it and the receiver finishes right after the call.
						plugin.fireBase(new NoOpFireCallback(this));
						finishReceiver();
					}					
				}
			}			
		}		
		
	}
	
	public void trackDirect(Context c, IntentTaskerActionPlugin plugin) {
		Analytics.trackTaskerPlugin(c, this, plugin, "direct");
	}
	
	public void trackActivity(Context c, IntentTaskerActionPlugin plugin) {
		Analytics.trackTaskerPlugin(c, this, plugin, "activity");
	}
	
	public void trackService(Context c, IntentTaskerActionPlugin plugin) {
		Analytics.trackTaskerPlugin(c, this, plugin, "service");
	}
	
	public void startLongRunningService(Context context, Intent intent, Class<?> serviceClass) {
		intent.setClass(context, serviceClass);
		context.startService(intent);		
	}
}
