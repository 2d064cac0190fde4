/*
 * Started by FilePicker.handleActivityResult to hand the collected path list to its callback on a
 * new thread.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

class CallbackThread extends Thread {
    final FilePicker picker;
    final Callback callback;
    final ArrayList paths;

    CallbackThread(FilePicker picker, Callback callback, ArrayList pathSet) {
        this.picker = picker;
        this.callback = callback;
        this.paths = pathSet;
    }

    @Override
    public void run() {
        this.callback.run(this.paths);
    }
}
