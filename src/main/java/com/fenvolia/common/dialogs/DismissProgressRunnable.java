/*
 * Main-thread step of ProgressDialogHelper.dismiss: it dismisses the helper's dialog through
 * AppLoader and then runs the optional callback, so the callback always comes after the dismissal.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.AppLoader;

class DismissProgressRunnable implements Runnable {
    final ProgressDialogHelper helper;
    final Runnable callback;

    DismissProgressRunnable(ProgressDialogHelper helper, Runnable callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void run() {
        // progressDialog is assigned by ShowProgressRunnable, which leaves it unassigned if
        // showing failed.
        AppLoader.dismissDialog(this.helper.progressDialog);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
