package com.fenvolia.common.activity;

import android.app.Activity;

import com.fenvolia.common.AppLoader;

/**
 * Ok on "Can't Browse": opens the store to get a file browser.
 */
class InstallBrowserRunnable implements Runnable {
    final Activity activity;

    InstallBrowserRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(AppLoader.getFileBrowserIntent());
    }
}
