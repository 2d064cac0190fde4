/*
 * Broadcast handler that completes the launcher task with the current static HelperActivity
 * instance.
 */
package com.fenvolia.common.activity;

class ResultSetter implements Runnable {
    final ActivityLauncherTask launcher;

    ResultSetter(ActivityLauncherTask l) {
        this.launcher = l;
    }

    @Override
    public void run() {
        launcher.setResult(HelperActivity.instance);
    }
}
