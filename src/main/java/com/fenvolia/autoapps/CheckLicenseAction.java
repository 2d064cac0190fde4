/*
 * Asks the licensing side, by a broadcast pinned to its fixed receiver that carries this package's
 * name, whether the app is licensed. The reply comes back as a separate action handled by
 * LicenseResponseAction, so nothing is done on receipt here.
 */
package com.fenvolia.autoapps;

import android.content.Context;
import android.content.Intent;

public class CheckLicenseAction extends BroadcastReceiverAutoAppsAction<CheckLicenseArgs>{

	public CheckLicenseAction(Context context) {
		super(context);
	}

	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_CHECK_AUTOAPPS_LICENSE";
	}

	@Override
	public void putExtras(Intent intent, CheckLicenseArgs args) {
		intent.putExtra("com.fenvolia.autoapps.EXTRA_PACKAGE_NAME", args.packageName);
	}

	@Override
	protected void handleResponse(Intent intent) {
	}

	@Override
	public void send(CheckLicenseArgs args) {
		super.send(args);
		// The log line is written only after sendBroadcast returns, so a throwing send leaves no
		// log entry.
		log("Checking license in AutoApps");
	}
	
	@Override
	protected Direction getDirection() {
		return Direction.AppToAutoApps;
	}

}
