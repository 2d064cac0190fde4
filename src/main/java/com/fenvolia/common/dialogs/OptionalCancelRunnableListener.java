/*
 * Button listener that runs its runnable only when one was given, so SeekBarDialogs can pass a
 * null cancel and still get a plain Cancel button that dismisses.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class OptionalCancelRunnableListener implements DialogInterface.OnClickListener {
    final Runnable callback;

    OptionalCancelRunnableListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
