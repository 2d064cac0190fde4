/*
 * Sits between handleActivityResult and deliverPaths. It may be called from a CallbackThread, so
 * it posts a ListDeliverRunnable to the main thread, where the preference and dialog work happens.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

class ListResultCallback implements Callback {
    final FilePicker picker;
    final Callback callback;

    ListResultCallback(FilePicker picker, Callback callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public void run(Object paths) {
        onResult((ArrayList) paths);
    }

    public void onResult(ArrayList<String> pathSet) {
        new MainThreadPoster().post(new ListDeliverRunnable(this, pathSet));
    }
}
