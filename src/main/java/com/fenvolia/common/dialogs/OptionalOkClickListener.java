/*
 * Ok-button listener for message dialogs; its runnable may be null, in which case Ok simply
 * dismisses.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class OptionalOkClickListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    OptionalOkClickListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
