package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Stops the Ethernet service; the id is not needed.
 */
class EthernetStopCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionEthernet.stopService();
    }
}
