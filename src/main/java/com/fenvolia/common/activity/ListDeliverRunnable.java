/*
 * Main-thread step that hands the path list and user callback to FilePicker.deliverPaths, which
 * may show dialogs and set the preference.
 */
package com.fenvolia.common.activity;

import java.util.ArrayList;

class ListDeliverRunnable implements Runnable {
    final ListResultCallback resultCallback;
    final ArrayList paths;

    ListDeliverRunnable(ListResultCallback cb, ArrayList pathSet) {
        this.resultCallback = cb;
        this.paths = pathSet;
    }

    @Override
    public void run() {
        resultCallback.picker.deliverPaths(paths, resultCallback.callback);
    }
}
