/*
 * Wraps each action in an AddOrReplaceRunnable and posts it to the main thread, so the
 * add-or-replace question is settled before the action runs.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;

class ChooserCallback implements Callback {
    final FilePicker chooser;

    ChooserCallback(FilePicker c) {
        this.chooser = c;
    }

    @Override
    public void run(Object r) {
        dispatch((Runnable) r);
    }

    public void dispatch(Runnable r) {
        new MainThreadPoster().post(new AddOrReplaceRunnable(this, r));
    }
}
