/*
 * Queues runnables onto the main looper through a Handler, so callers on any thread can hand work
 * to the main thread.
 */
package com.fenvolia.common;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("deprecation")
public class MainThreadPoster {

    private Handler handler;

    public MainThreadPoster() {
        // When AppLoader.isMainThread reports true, the no-argument Handler binds to the calling
        // thread's looper; otherwise the main looper is named explicitly.
        if (AppLoader.isMainThread())
            handler = new Handler();
        else
            handler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable r) {
        // handler.post queues rather than runs, so even on the main thread the runnable waits
        // until the current message finishes.
        if (handler != null)
            handler.post(r);
        else
            r.run();
    }
}
