/*
 * Runnable wrapper that calls setExtraStringBlurb on the held plugin each time it runs.
 */
package com.fenvolia.common.tasker;

class BlurbRunner implements Runnable {
    final IntentTaskerPlugin plugin;

    BlurbRunner(IntentTaskerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        plugin.setExtraStringBlurb();
    }
}
