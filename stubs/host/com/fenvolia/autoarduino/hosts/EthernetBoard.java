/*
 * The board stand-in's Ethernet face: an HTTP server on this machine's loopback address, at the
 * port given, that answers "GET /?aacomm=<commands>" with the board's reply. It pushes pin changes
 * to the app's server as "GET /?aacomm=c<pin>,<state>", at the address given.
 */
package com.fenvolia.autoarduino.hosts;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class EthernetBoard {
    private final Board board;
    private final HttpServer server;
    private final InetSocketAddress app;

    public EthernetBoard(Board board, int port, InetSocketAddress app) throws IOException {
        this.board = board;
        this.app = app;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String commands = query != null && query.startsWith("aacomm=") ? query.substring("aacomm=".length()) : "";
            byte[] reply = board.handle(commands).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Changes an input pin and tells the app; false when the app's server didn't take it.
     */
    public boolean push(int pin, int state) {
        try {
            URL url = new URL("http", app.getHostString(), app.getPort(), "/?aacomm=" + board.change(pin, state));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        server.stop(0);
    }
}
