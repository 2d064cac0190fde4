package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

class CallbackThread extends Thread {
    final FilePicker picker;
    final Callback callback;
    final ArrayList paths;

    CallbackThread(FilePicker picker1, Callback callback1, ArrayList pathSet) {
        this.picker = picker1;
        this.callback = callback1;
        this.paths = pathSet;
    }

    /**
     * Runs the callback with the collected paths on this new thread, not the caller's.
     */
    @Override
    public void run() {
        this.callback.run(this.paths);
    }
}
