package com.fenvolia.common.activity;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;

class DeliverPathRunnable implements Runnable {
    final FilePicker picker;
    final String path;
    final Callback callback;

    DeliverPathRunnable(FilePicker picker1, String path1, Callback callback1) {
        this.picker = picker1;
        this.path = path1;
        this.callback = callback1;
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
