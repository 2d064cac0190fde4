package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

/**
 * Starts the Ethernet service for the board with this "host:port" id.
 */
class EthernetConnectCallback implements Callback<String> {
    @Override
    public void run(String id) {
        ServiceConnectionEthernet.startService(id);
    }
}
