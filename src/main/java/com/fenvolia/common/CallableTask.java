package com.fenvolia.common;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * The work of a SyncTask. doOnStart starts it; when it returns true the result arrives later
 * through setResult, from any thread, and call waits for it. Only the first result counts.
 */
public abstract class CallableTask<TArgs extends TaskArgs, TProgress, TResult> implements Callable<TResult> {
    private final TArgs args;
    private final CountDownLatch done = new CountDownLatch(1);
    private TResult result;

    public CallableTask(TArgs args) {
        this.args = args;
    }

    public TArgs getArgs() {
        return args;
    }

    public synchronized void setResult(TResult result) {
        if (done.getCount() == 0) return;
        this.result = result;
        done.countDown();
    }

    protected abstract boolean doOnStart(TArgs args);

    @Override
    public TResult call() throws Exception {
        if (doOnStart(args))
            done.await();
        return result;
    }
}
