/*
 * Negative-button listener that runs an optional runnable; with null, the button just dismisses
 * the dialog.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class OptionalCancelClickListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    OptionalCancelClickListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
