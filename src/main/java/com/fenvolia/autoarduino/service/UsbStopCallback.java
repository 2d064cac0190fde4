package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Stops the USB service; the id is not needed.
 */
class UsbStopCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionUSB.stopService();
    }
}
