package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Starts the USB service; the board is always the one with the id "usb".
 */
class UsbConnectCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionUSB.startService();
    }
}
