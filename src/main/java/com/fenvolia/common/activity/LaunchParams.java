/*
 * Arguments for ActivityLauncherTask: the context that starts HelperActivity, plus an optional
 * screen-on flag that is sent only when non-null.
 */
package com.fenvolia.common.activity;

import android.content.Context;

import com.fenvolia.common.TaskArgs;

public class LaunchParams extends TaskArgs {
	public Context context;
	Boolean turnScreenOn;
	
	public LaunchParams(Context context, Boolean turnScreenOn) {
		super();
		this.context = context;
		this.turnScreenOn = turnScreenOn;
	}
}
