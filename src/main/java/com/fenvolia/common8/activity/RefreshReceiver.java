/*
 * Receives the refresh broadcast registered by the activity and answers each one with
 * owner.reload(), which posts the list refresh to the main thread.
 */
package com.fenvolia.common8.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final ObjectListActivity owner;

    RefreshReceiver(ObjectListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.reload();
    }
}
