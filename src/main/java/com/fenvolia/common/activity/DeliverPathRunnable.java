package com.fenvolia.common.activity;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;

class DeliverPathRunnable implements Runnable {
    final FilePicker picker;
    final String path;
    final Callback callback;

    DeliverPathRunnable(FilePicker picker, String path, Callback callback) {
        this.picker = picker;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.picker.hasPreference()) {
            this.picker.preference.setText(this.path);
            AppLoader.dismissDialog(this.picker.preference.getDialog());
        }
        this.picker.deliverPath(this.path, this.callback);
    }
}
