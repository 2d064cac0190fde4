/*
 * Main-thread step that creates and shows the helper's ProgressDialog and stores it back on the
 * helper for the later dismissal.
 */
package com.fenvolia.common.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

class ShowProgressRunnable implements Runnable {
    final ProgressDialogHelper helper;
    final Context context;
    final String title;
    final String message;

    ShowProgressRunnable(ProgressDialogHelper helper, Context context, String title, String message) {

        this.helper = helper;
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // true makes the dialog indeterminate, and cancelable is read from the helper as it
            // stands when this runs; a BadTokenException is swallowed, leaving progressDialog
            // unassigned.
            this.helper.progressDialog = ProgressDialog.show(this.context, this.title, this.message, true, this.helper.cancelable);
        } catch (WindowManager.BadTokenException e) {

        }
    }
}
