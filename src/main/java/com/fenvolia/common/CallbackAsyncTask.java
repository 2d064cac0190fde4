package com.fenvolia.common;

import android.os.AsyncTask;

import com.fenvolia.common.callback.Callback;

/**
 * An AsyncTask that hands its result to a callback on the main thread. Like AsyncVoidTask, it
 * starts itself once the subclass constructor has set its fields.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class CallbackAsyncTask extends AsyncTask<Object, Object, Object> {
    private final Callback callback;

    public CallbackAsyncTask(Callback callback) {
        this.callback = callback;
        new MainThreadPoster().post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.run(result);
    }
}
