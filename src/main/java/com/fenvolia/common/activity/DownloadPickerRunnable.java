package com.fenvolia.common.activity;

import android.app.Activity;

import com.fenvolia.common.StoreIntents;

/**
 * Ok on "Can't Pick color": opens the store page of a colour picker that answers
 * org.openintents.action.PICK_COLOR.
 */
class DownloadPickerRunnable implements Runnable {
    final Activity activity;

    DownloadPickerRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(StoreIntents.getAppPageIntent("org.openintents.colorpicker"));
    }
}
