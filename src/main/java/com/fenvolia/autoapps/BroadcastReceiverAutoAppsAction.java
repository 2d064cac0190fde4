/*
 * Base for one kind of broadcast message. Subclasses supply the action string, how arguments
 * become extras, the direction and the handling of incoming intents. send builds and broadcasts an
 * intent, and handleIntent lets the receiver offer each intent to actions in turn.
 */
package com.fenvolia.autoapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.StringIds;
import com.fenvolia.log.ActivityLogTabs;

public abstract class BroadcastReceiverAutoAppsAction<TArgs extends ActionArgs> {

	public abstract String getAction();
	public abstract void putExtras(Intent intent, TArgs args);
	protected Context context;
	public BroadcastReceiverAutoAppsAction(Context context)
	{
		this.context = context;
	}

	public void send(TArgs args)
	{
		Intent intent = new Intent(getAction());
		putExtras(intent, args);
		// putExtras runs first, so for app-to-AutoApps messages the fixed component set below
		// replaces any component that putExtras chose.
		Direction direction = getDirection();
		if(direction == Direction.AppToAutoApps)
		{
			// The other direction keeps whatever component putExtras set, as in
			// EnableDisableAppAction and LicenseResponseAction.
			setAppsComponent(intent);
		}
		context.sendBroadcast(intent);
	}
	protected abstract Direction getDirection();
	public enum Direction
	{
		AutoAppsToApp,
		AppToAutoApps
	}
	public boolean handleIntent(Intent intent)
	{
		String action = intent.getAction();
		// Comparing from getAction() means an intent with a null action simply fails to match.
		if(getAction().equals(action)) {
			handleResponse(intent);
			return true;
		}
		return false;
	}
	protected abstract void handleResponse(Intent intent);
	/**
	 * Pins the intent to one fixed receiver class in one fixed package, so it is delivered only to
	 * that component.
	 */
	public static void setAppsComponent(Intent intent) {
		intent.setComponent(new ComponentName("com.fenvolia.autoappshub", "com.fenvolia.autoappshub.broadcastreceiver.BroadcastReceiverAutoApps"));
	}
	/**
	 * Logging is conditional on the config_system_logs setting, under the AutoApps tag.
	 */
	protected void log(String message)
	{
		ActivityLogTabs.logConditionally(context, message, true, StringIds.config_system_logs, "AutoApps");
	}
	
	
}
