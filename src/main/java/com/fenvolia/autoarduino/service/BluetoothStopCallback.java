package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Stops the Bluetooth service; the id is not needed.
 */
class BluetoothStopCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionBluetooth.stopService();
    }
}
