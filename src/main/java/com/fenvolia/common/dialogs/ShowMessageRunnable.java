/*
 * Holds a message dialog's arguments so MessageDialogs can post it from a non-UI thread; run calls
 * showMessageNow, which also swallows failures to show.
 */
package com.fenvolia.common.dialogs;

import android.content.Context;

final class ShowMessageRunnable implements Runnable {
    final Context context;
    final String title;
    final String message;
    final Runnable callback;

    ShowMessageRunnable(Context context, String title, String message, Runnable callback) {

        this.context = context;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageDialogs.showMessageNow(this.context, this.title, this.message, this.callback);
    }
}
