/*
 * Runnable that starts an intent for a result with the stored request code, through the given
 * launcher or else the picker's activity.
 */
package com.fenvolia.common.activity;

import android.content.Intent;

import com.fenvolia.common.callback.IntentLauncher;

class ActivityStarter implements Runnable {
    final Intent intent;
    final int requestCode;
    final IntentLauncher launcher;
    final FilePicker host;

    ActivityStarter(FilePicker host, IntentLauncher launcher, Intent intent, int requestCode) {
        this.host = host;
        this.launcher = launcher;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // With a null launcher the host's own activity starts it, so that activity's
        // onActivityResult receives the result.
        if (launcher == null) host.activity.startActivityForResult(intent, requestCode);
        else launcher.launch(intent, requestCode);
    }
}
