/*
 * Starts HelperActivity in a new task and completes this task with the HelperActivity instance
 * once a "gottenactivity" broadcast arrives. launch registers that broadcast handler first and
 * then fires the intent.
 */
package com.fenvolia.common.activity;

import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.CallableTask;
import com.fenvolia.common.TaskArgs;

public class ActivityLauncherTask extends CallableTask<TaskArgs, Void, HelperActivity> {

	@Override
	protected boolean doOnStart(TaskArgs t) {
		// The cast assumes the task was built with LaunchParams, which the only constructor
		// guarantees.
		return launch((LaunchParams) t);
	}
	
	public ActivityLauncherTask(LaunchParams args) {
		super(args);
	}

	protected boolean launch(LaunchParams args) {
		AppLoader.onBroadcast(args.context, "gottenactivity", new ResultSetter(this));
		Intent intent = new Intent(args.context, HelperActivity.class);
		if (args.turnScreenOn != null)
			intent.putExtra("com.fenvolia.common.EXTRA_TURN_SCREEN_ON", args.turnScreenOn);
		// NEW_TASK is required because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		args.context.startActivity(intent);

		return true;
	}
}
