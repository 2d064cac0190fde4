package com.fenvolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvolia.common.callback.Callback;

/**
 * Subscribes to a local broadcast as soon as it is built, so the caller can subscribe, start the
 * work, then wait. Its result is the bundle of the first matching broadcast; the receiver is
 * unregistered on receipt and on timeout.
 */
public class ReceiverSubscribeTask extends SyncTask<TaskArgs, Void, Bundle, ReceiverSubscribeTask.Subscription> {

    public ReceiverSubscribeTask(Context context, String action, int timeoutMillis) {
        super(new Subscription(context, action, timeoutMillis));
    }

    @Override
    public void finalizeWithCallableError(TaskArgs args) {
        super.finalizeWithCallableError(args);
        getCallbackTask().unregister();
    }

    static final class Subscription extends CallableTask<TaskArgs, Void, Bundle> implements Callback<Bundle> {
        private final Context context;
        private final BroadcastReceiver receiver = new ActionBundleReceiver(this);

        Subscription(Context context, String action, int timeoutMillis) {
            super(new TaskArgs());
            getArgs().setTimeOutMillis(timeoutMillis);
            this.context = context;
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        }

        @Override
        protected boolean doOnStart(TaskArgs args) {
            return true;
        }

        @Override
        public void run(Bundle bundle) {
            unregister();
            setResult(bundle);
        }

        void unregister() {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
