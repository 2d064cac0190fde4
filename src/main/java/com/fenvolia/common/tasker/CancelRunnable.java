/*
 * Wraps the activity's cancelAndFinish call as a Runnable and does nothing else.
 */
package com.fenvolia.common.tasker;

class CancelRunnable implements Runnable {
    private final TaskerPluginActivity activity;

    CancelRunnable(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelAndFinish();
    }
}
