/*
 * When run, passes a new ResultDispatcher built around this object to the dispatcher. In
 * FilePicker that dispatcher is a ChooserCallback.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.IntentLauncher;

class ChooserRunnable implements Runnable {
    final FilePicker picker;
    final Callback dispatcher;
    final IntentLauncher launcher;

    ChooserRunnable(FilePicker p, Callback c, IntentLauncher l) {
        this.picker = p;
        this.dispatcher = c;
        this.launcher = l;
    }

    @Override
    public void run() {
        this.dispatcher.run(new ResultDispatcher(this));
    }
}
