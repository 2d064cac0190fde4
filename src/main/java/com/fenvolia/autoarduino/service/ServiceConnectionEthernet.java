/*
 * Talks to a network-attached Arduino over HTTP. Each command is sent as a GET to the device's
 * host address, and any response body is rebroadcast locally, where read picks it up. connect
 * sends an initial "i" command with this app's connection id, then starts an HTTP server on port
 * 8080 with an EthernetResponseHandler on "/" and marks the link connected. disconnect stops the
 * server and clears the flag.
 */
package com.fenvolia.autoarduino.service;

import android.os.Bundle;

import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common.web.HttpRequest;
import com.fenvolia.common.web.HttpResult;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class ServiceConnectionEthernet extends ServiceConnectionBase {
    public static final ServiceType serviceType = ServiceType.Ethernet;
    /**
     * The only connection state: isConnected returns it, so readLoop keeps running until
     * disconnect clears it.
     */
    boolean connected = false;
    private AsyncHttpServer server = new AsyncHttpServer();
    private AsyncServer asyncServer = new AsyncServer();

    public static void startService(String deviceId) {
        startService(serviceType.getServiceClass(), deviceId);
    }

    public static void stopService() {
        stopService(serviceType);
    }

    @Override
    protected void write(byte[] data) throws IOException {
        try {
            // The raw command goes into the aacomm query parameter; for example, "a13,200;" is
            // sent as ?aacomm=a13,200; to the device's host address, and a successful body is
            // rebroadcast for read.
            HttpResult httpResult = new HttpRequest().sendGetNew("http://" + getDevice().getHostAddress() + "/?aacomm=" + new String(data));
            if (httpResult.isSuccess())
                broadcastData(httpResult.getResult());
        } catch (IOException e) {
            // An IOException mentioning "unexpected end of stream" is ignored. Any other is
            // rethrown, and WriteDataTask then reports it and stops the service.
            if (!e.toString().contains("unexpected end of stream"))
                throw e;
        }
    }

    final void broadcastData(String newData) {
        if (AppLoader.isNullOrEmpty(newData)) return;
        Bundle extras = new Bundle();
        extras.putString("EXTRA_ETHERNET_DATA", newData);
        AppLoader.broadcast(AutoArduino.getContext(), "ACTION_GOT_DATA_ETHERNET", extras);
    }

    @Override
    protected boolean isConnected() {
        return connected;
    }

    @Override
    protected String read() {
        String dataFromEthernet = null;
        try {
            // Waits up to 10000 ms for an ACTION_GOT_DATA_ETHERNET broadcast. A timeout returns
            // null, which onDataRead ignores, so readLoop simply waits again.
            Bundle extras = AppLoader.waitForBroadcast(AutoArduino.getContext(), "ACTION_GOT_DATA_ETHERNET", 10000);
            if (extras != null)
                dataFromEthernet = extras.getString("EXTRA_ETHERNET_DATA");
        } catch (TimeoutException e) {
        }
        return dataFromEthernet;
    }

    @Override
    protected PluginResult connect(String deviceId, int startId) {
        // A failed initial request fails the connection before the local server is started.
        try {
            new HttpRequest().sendGetNew("http://" + getDevice().getHostAddress() + "/?aacomm=i" + AppLoader.getConnectionId(AutoArduino.getContext()) + ";");
        } catch (IOException e) {
            return new PluginResult(e);
        }
        server.get("/", new EthernetResponseHandler(this));
        server.listen(asyncServer, 8080);
        connected = true;
        return new PluginResult();
    }

    /**
     * The server's own thread is stopped too: until it stops, port 8080 stays taken and a new
     * connection could not listen there.
     */
    @Override
    protected void disconnect() {
        server.stop();
        asyncServer.stop();
        connected = false;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.Ethernet;
    }
}
