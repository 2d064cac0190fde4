/*
 * On a new thread, obtains the HelperActivity for the stored context through
 * HelperActivity.getActivity and passes it to the callback.
 */
package com.fenvolia.common.activity;

import android.content.Context;

import com.fenvolia.common.callback.Callback;

final class ContextThread extends Thread {
    final Context context;
    final Callback callback;

    ContextThread(Context ctx, Callback cb) {
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public void run() {
        HelperActivity act = HelperActivity.getActivity(context);
        callback.run(act);
    }
}
