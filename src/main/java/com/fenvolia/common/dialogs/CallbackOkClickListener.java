/*
 * Positive-button listener that passes the clicked dialog to a Callback, which must be non-null
 * because it is called without a check.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

import com.fenvolia.common.callback.Callback;

final class CallbackOkClickListener implements DialogInterface.OnClickListener {
    final Callback callback;

    CallbackOkClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.run(dialog);
    }


}
