package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Starts the Bluetooth service for the board with this address.
 */
class BluetoothConnectCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionBluetooth.startService(id);
    }
}
