/*
 * Starts this app's launch intent and then finishes itself at once, so only the launched screen
 * stays open.
 */
package com.fenvolia.autoapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLaunchApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AutoAppInfo appInfo = new AutoAppInfo(this);
		// This may be the store page, an explicit component or the package's default launcher
		// intent, as chosen by getLaunchIntent.
		Intent intent = appInfo.getLaunchIntent();
		startActivity(intent);
		finish();	
	}
}
