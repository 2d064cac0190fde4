/*
 * Background thread that runs a Callback with a progress helper, so the callback's work runs off
 * the thread that started it while the helper's dialog is up.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.callback.Callback;

final class CallbackThread extends Thread {
    final Callback callback;
    final ProgressDialogHelper dialog;

    CallbackThread(Callback callback, ProgressDialogHelper dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.callback.run(this.dialog);
    }
}
