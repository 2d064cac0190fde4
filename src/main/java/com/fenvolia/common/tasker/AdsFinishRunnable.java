/*
 * Always runs the activity's after-ads step first, then finishes only if the activity asks to,
 * either through the Tasker result intent or by a plain finish.
 */
package com.fenvolia.common.tasker;

class AdsFinishRunnable implements Runnable {
    private final TaskerPluginActivity activity;

    AdsFinishRunnable(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doAfterClosingAds();
        if (activity.shouldCloseAfterAds()) {
            if (activity.shouldFinishWithTaskerIntentAfterAds())
                activity.finishWithTaskerIntent();
            else
                activity.finish();
        }
    }
}
