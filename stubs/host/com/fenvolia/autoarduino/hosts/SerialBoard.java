/*
 * The board stand-in's serial face, for USB and Bluetooth: it reads the bytes the app writes,
 * runs each batch of commands once the input has been quiet for a moment, and writes the reply as
 * one line. Pin changes are written as lines too. For USB it listens on a loopback port, where the
 * Physicaloid stand-in connects; for Bluetooth it sits behind Robolectric's Bluetooth socket.
 */
package com.fenvolia.autoarduino.hosts;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class SerialBoard {
    private final Board board;
    private volatile OutputStream out;
    private volatile boolean running = true;
    private ServerSocket serverSocket;

    private SerialBoard(Board board) {
        this.board = board;
    }

    /**
     * Listens on a free loopback port for the USB link, one connection after another.
     */
    public static SerialBoard overSocket(Board board) throws IOException {
        final SerialBoard serial = new SerialBoard(board);
        serial.serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (serial.running) {
                try (Socket socket = serial.serverSocket.accept()) {
                    socket.setSoTimeout(20);
                    serial.serve(socket.getInputStream(), socket.getOutputStream(), false);
                } catch (IOException e) {
                    // The app closed the link, or the board was stopped.
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return serial;
    }

    /**
     * Talks over the given streams, such as those of a Bluetooth socket.
     */
    public static SerialBoard overStreams(Board board, final InputStream in, final OutputStream out) {
        final SerialBoard serial = new SerialBoard(board);
        Thread reader = new Thread(() -> {
            try {
                serial.serve(in, out, true);
            } catch (IOException e) {
                // The link was closed.
            }
        });
        reader.setDaemon(true);
        reader.start();
        return serial;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * With polling, reads only what is there, so a pipe whose writer has gone keeps working;
     * otherwise a read waits briefly and returns at the end of the stream.
     */
    private void serve(InputStream in, OutputStream out, boolean polling) throws IOException {
        this.out = out;
        StringBuilder batch = new StringBuilder();
        long lastByte = 0;
        byte[] bytes = new byte[256];
        while (running) {
            int read = 0;
            if (!polling) {
                try {
                    read = in.read(bytes);
                } catch (SocketTimeoutException e) {
                    read = 0;
                }
            } else if (in.available() > 0) {
                read = in.read(bytes, 0, Math.min(bytes.length, in.available()));
            }
            if (read < 0) return;
            if (read > 0) {
                batch.append(new String(bytes, 0, read, StandardCharsets.UTF_8));
                lastByte = System.currentTimeMillis();
            } else if (batch.length() > 0 && System.currentTimeMillis() - lastByte > 50) {
                int end = batch.lastIndexOf(";") + 1;
                String reply = board.handle(batch.substring(0, end));
                batch.delete(0, end);
                if (!reply.isEmpty()) writeLine(reply);
            } else {
                sleep();
            }
        }
    }

    /**
     * Changes an input pin and tells the app.
     */
    public void push(int pin, int state) throws IOException {
        writeLine(board.change(pin, state));
    }

    private synchronized void writeLine(String line) throws IOException {
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() throws IOException {
        running = false;
        if (serverSocket != null) serverSocket.close();
    }
}
