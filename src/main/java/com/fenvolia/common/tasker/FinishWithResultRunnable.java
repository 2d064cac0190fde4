package com.fenvolia.common.tasker;

/**
 * Runnable that hands the plugin back as the activity's result, then closes the activity.
 */
class FinishWithResultRunnable implements Runnable {
    private final TaskerPluginActivity activity;
    private final IntentTaskerPlugin plugin;

    FinishWithResultRunnable(TaskerPluginActivity activity, final IntentTaskerPlugin plugin) {
        this.activity = activity;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // -1 is the value of Activity.RESULT_OK.
        activity.setResult(-1, plugin);
        activity.finish();
    }
}
