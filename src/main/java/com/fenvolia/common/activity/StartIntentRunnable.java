/*
 * Ok action of the content-URI warning: it starts AppLoader's file-browser intent, and the picked
 * path is not delivered.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.AppLoader;

class StartIntentRunnable implements Runnable {
    final FilePicker picker;

    StartIntentRunnable(FilePicker c) {
        this.picker = c;
    }

    @Override
    public void run() {
        this.picker.activity.startActivity(AppLoader.getFileBrowserIntent());
    }
}
