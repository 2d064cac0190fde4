/*
 * Carries the licensing answer. Sending addresses a named package's BroadcastReceiverAutoApps with
 * a licensed flag. On receipt, the flag is stored in preferences, a local islicensed broadcast
 * fires when it is true, and the result is logged. isLicensed reads that stored flag, and
 * BroadcastReceiverAutoApps.checkLicense returns it.
 */
package com.fenvolia.autoapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvolia.common.Prefs;

public class LicenseResponseAction extends BroadcastReceiverAutoAppsAction<LicenseResponseArgs> {

	public LicenseResponseAction(Context context) {
		super(context);
	}

	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_CHECK_AUTOAPPS_LICENSE_RESPONSE";
	}

	@Override
	protected void handleResponse(Intent intent) {
		// A reply without the extra reads as false, so it clears a previously stored license.
		boolean isLicensed = intent.getBooleanExtra("com.fenvolia.autoapps.EXTRA_IS_LICENSED", false);
		setLicensed(context, isLicensed);
		if(isLicensed)
		{
			// The local broadcast stays inside this process and fires only on a positive answer,
			// so listeners are never told when a license is lost.
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("islicensed"));
		}
		log("Got License response from AutoApps. Is licensed: " + isLicensed);
	}

	@Override
	public void putExtras(Intent intent, LicenseResponseArgs args) {
		// Direction is AutoAppsToApp, so send keeps this target instead of the fixed receiver.
		intent.setComponent(new ComponentName(args.packageName, BroadcastReceiverAutoApps.class.getName()));
		intent.putExtra("com.fenvolia.autoapps.EXTRA_IS_LICENSED", args.licensed);
	}

	public static boolean isLicensed(Context context)
	{
		// The preference key is the extra's own name. It defaults to false until the first
		// response has been stored.
		return Prefs.getBooleanOrDefault(context, "com.fenvolia.autoapps.EXTRA_IS_LICENSED", false);
	}

	public static void setLicensed(Context context, boolean licensed)
	{
		Prefs.putBoolean(context, "com.fenvolia.autoapps.EXTRA_IS_LICENSED", licensed);
	}
	
	@Override
	protected Direction getDirection() {
		return Direction.AutoAppsToApp;
	}

}
