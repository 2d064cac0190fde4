/*
 * Takes the BroadcastReceiver handed back when ConnectTask subscribes to command broadcasts and
 * stores it in the service's commandReceiver field; run and setReceiver do the same thing.
 */
package com.fenvolia.autoarduino.service;

import android.content.BroadcastReceiver;

import com.fenvolia.common.callback.Callback;

class ReceiverCallback implements Callback<BroadcastReceiver> {
    final ConnectTask task;

    ReceiverCallback(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void run(BroadcastReceiver broadcastReceiver) {
        setReceiver(broadcastReceiver);
    }

    public void setReceiver(BroadcastReceiver receiver) {
        task.service.commandReceiver = receiver;
    }
}
