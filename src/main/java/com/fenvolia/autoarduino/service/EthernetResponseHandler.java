/*
 * Answers each HTTP request the board makes by handing the request's aacomm query value to the
 * service's broadcastData, then replying OK.
 */
package com.fenvolia.autoarduino.service;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

/**
 * Takes what the board pushes to this device, "GET /?aacomm=&lt;data&gt;", as read data.
 */
class EthernetResponseHandler implements HttpServerRequestCallback {
    final ServiceConnectionEthernet service;

    EthernetResponseHandler(ServiceConnectionEthernet service) {
        this.service = service;
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        service.broadcastData(request.getQuery().getString("aacomm"));
        // The board gets OK whatever the data was: nothing here checks the path or the value.
        response.send("OK");
    }
}
