/*
 * Main-thread step of a blocking confirm: it shows the runnable-based confirm from the stored
 * args, wiring Ok and Cancel to set the task result to true and false.
 */
package com.fenvolia.common.dialogs;

class ShowConfirmRunnable implements Runnable {
    final ConfirmStartTask task;
    final ConfirmArgs args;

    ShowConfirmRunnable(final ConfirmStartTask task, final ConfirmArgs args) {
        this.task = task;
        this.args = args;
    }

    @Override
    public void run() {
        ConfirmDialogs.showConfirmWithCancel(this.args.context, this.args.title, this.args.message, new ConfirmYesRunnable(this), new ConfirmNoRunnable(this));
    }
}
