/*
 * Switches an app's ActivityLaunchApp component on or off. Sending targets the
 * BroadcastReceiverAutoApps class inside the app's resolved package with an enable flag. On
 * receipt, the app enables or disables its own ActivityLaunchApp.
 */
package com.fenvolia.autoapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class EnableDisableAppAction extends BroadcastReceiverAutoAppsAction<EnableDisableArgs> {
	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_ENABLE_DISABLE_APP";
	}

	public EnableDisableAppAction(Context context) {
		super(context);
	}

	@Override
	protected void handleResponse(Intent intent) {
		// A missing extra defaults to true, so a bare intent enables the component.
		boolean enable = intent.getBooleanExtra("com.fenvolia.autoapps.EXTRA_ENABLE_DISABLE", true);
		setComponentEnabled(context, new ComponentName(context.getPackageName(), ActivityLaunchApp.class.getName()), enable);
	}

	@Override
	public void putExtras(Intent intent, EnableDisableArgs args) {
		// Because the direction is AutoAppsToApp, send keeps this explicit target, which reaches
		// the app only if it has a receiver with exactly this class name.
		intent.setComponent(new ComponentName(args.app.getPackageName(), BroadcastReceiverAutoApps.class.getName()));
		intent.putExtra("com.fenvolia.autoapps.EXTRA_ENABLE_DISABLE", args.enabled);
	}

	public static void setComponentEnabled(Context context, ComponentName component, boolean enable) {


		int enableOrDisable = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		
		// DONT_KILL_APP changes the component state without stopping the app's running process.
		context.getPackageManager().setComponentEnabledSetting(component, enableOrDisable, PackageManager.DONT_KILL_APP);
	}

	@Override
	protected Direction getDirection() {
		return Direction.AutoAppsToApp;
	}


}
