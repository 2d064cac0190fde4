/*
 * When run, starts the activity described by TaskerIntent's install intent, using the stored
 * context.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

final class OpenTaskerRunnable implements Runnable {
	final Context context;

	OpenTaskerRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		this.context.startActivity(TaskerIntent.getTaskerInstallIntent(true));
	}
}
