/*
 * Writes one command string, encoded with the platform default charset, as an AsyncVoidTask and
 * reports the outcome as an ACTION_DATA_WRITTEN broadcast. Success sends an empty bundle, and
 * failure sends EXTRA_ERROR with the exception text. Any failure also stops the service, so
 * onDestroy tears the connection down.
 */
package com.fenvolia.autoarduino.service;

import android.os.Bundle;

import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.AsyncVoidTask;

class WriteDataTask extends AsyncVoidTask {
    final ServiceConnectionBase service;
    final String command;

    WriteDataTask(ServiceConnectionBase serviceConnectionBase, String command) {
        service = serviceConnectionBase;
        this.command = command;
    }

    @Override
    protected void runInBackground() {
        byte[] data = command.getBytes();
        Bundle bundle = new Bundle();
        try {
            service.write(data);
            AppLoader.broadcast(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_DATA_WRITTEN", bundle);
        } catch (Exception e) {
            bundle.putString("com.fenvolia.autoarduino.EXTRA_ERROR", e.toString());
            AppLoader.broadcast(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_DATA_WRITTEN", bundle);
            service.stopSelf();
        }
    }
}
