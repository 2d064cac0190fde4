/*
 * Ok listener for confirm dialogs that runs its runnable without a null check, so callers must
 * supply one.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class RequiredOkClickListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    RequiredOkClickListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.callback.run();
    }
}
