package com.fenvolia.common.activity;

import android.content.Intent;

import com.fenvolia.common.callback.IntentLauncher;

/**
 * Starts an intent for a result, through the given launcher when one is set, otherwise from the
 * host's activity.
 */
class ActivityStarter implements Runnable {
    final Intent intent;
    final int requestCode;
    final IntentLauncher callback;
    final FilePicker host;

    ActivityStarter(FilePicker host, IntentLauncher callback, Intent intent, int requestCode) {
        this.host = host;
        this.callback = callback;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (callback == null) host.activity.startActivityForResult(intent, requestCode);
        else callback.launch(intent, requestCode);
    }
}
