/*
 * Sets RESULT_OK for the plugin, then finishes the activity; the result has to be set before
 * finish for the caller to receive it.
 */
package com.fenvolia.common.tasker;

import android.app.Activity;

class FinishWithResultRunnable implements Runnable {
    private final TaskerPluginActivity activity;
    private final IntentTaskerPlugin plugin;

    FinishWithResultRunnable(TaskerPluginActivity activity, final IntentTaskerPlugin plugin) {
        this.activity = activity;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, plugin);
        activity.finish();
    }
}
