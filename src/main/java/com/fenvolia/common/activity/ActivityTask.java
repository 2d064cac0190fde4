/*
 * SyncTask specialization pairing LaunchParams input with an ActivityLauncherTask that yields a
 * HelperActivity.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.SyncTask;

public class ActivityTask extends SyncTask< LaunchParams, Void, HelperActivity, ActivityLauncherTask> {

	public ActivityTask(ActivityLauncherTask callableTask) {
		super(callableTask);
	}
}
