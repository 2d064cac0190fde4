/*
 * Cancel action of a blocking confirm: it sets the owning ConfirmStartTask's result to false.
 */
package com.fenvolia.common.dialogs;

class ConfirmNoRunnable implements Runnable {
    final ShowConfirmRunnable task;

    ConfirmNoRunnable(ShowConfirmRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.task.setResult(false);
    }
}
