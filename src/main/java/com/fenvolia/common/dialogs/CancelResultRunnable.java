/*
 * Cancel action for the text-input dialog: it sets the start task's result to null, the value a
 * cancelled input yields.
 */
package com.fenvolia.common.dialogs;

class CancelResultRunnable implements Runnable {
    final ShowDialogRunnable task;

    CancelResultRunnable(final ShowDialogRunnable task)
    {

        this.task = task;
    }

    @Override
    public void run() {
        task.task.setResult(null);
    }
}
