package com.fenvolia.common;

/**
 * Work that starts itself on a thread of its own. The start is posted to the main thread, so a
 * subclass constructor has set its fields before runInBackground runs.
 */
public abstract class AsyncVoidTask implements Runnable {

    public AsyncVoidTask() {
        new MainThreadPoster().post(new Runnable() {
            @Override
            public void run() {
                new Thread(AsyncVoidTask.this).start();
            }
        });
    }

    @Override
    public final void run() {
        runInBackground();
    }

    protected abstract void runInBackground();
}
