/*
 * Ok action of a blocking confirm: it sets the owning ConfirmStartTask's result to true.
 */
package com.fenvolia.common.dialogs;

class ConfirmYesRunnable implements Runnable {
    final ShowConfirmRunnable task;

    ConfirmYesRunnable(ShowConfirmRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.setResult(true);
    }
}
