/*
 * Thread that forwards one stored activity result to the HelperActivity's resultCallback.
 */
package com.fenvolia.common.activity;

import android.content.Intent;

class ActivityResultThread extends Thread {
    final HelperActivity activity;
    final int requestCode;
    final int resultCode;
    final Intent data;

    ActivityResultThread(HelperActivity a, int req, int res, Intent intent) {
        this.activity = a;
        this.requestCode = req;
        this.resultCode = res;
        this.data = intent;
    }

    @Override
    public void run() {
        // The callback is read only when the thread runs, so if it is null at that moment the
        // result is dropped.
        if (activity.resultCallback != null) {
            activity.resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
