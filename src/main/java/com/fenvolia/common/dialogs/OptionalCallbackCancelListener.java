/*
 * Negative-button listener that passes the dialog to an optional callback; with null, the click
 * only dismisses, as AlertDialog buttons do on their own.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

import com.fenvolia.common.callback.Callback;

final class OptionalCallbackCancelListener implements DialogInterface.OnClickListener {
    final Callback callback;

    OptionalCallbackCancelListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.callback != null) {
            this.callback.run(dialog);
        }
    }
}
