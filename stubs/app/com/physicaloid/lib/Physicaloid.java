/*
 * Stand-in for the Physicaloid USB serial library, which no registry serves. Instead of the USB
 * serial port it opens a loopback socket on the port given by the system property
 * "physicaloid.port", where the board stand-in listens, and moves the bytes through it.
 */
package com.physicaloid.lib;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

public class Physicaloid {
    private Socket socket;

    public Physicaloid(Context context) {
    }

    /**
     * False when nothing answers on the port.
     */
    public boolean open() {
        Integer port = Integer.getInteger("physicaloid.port");
        if (port == null) return false;
        try {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean close() {
        try {
            if (socket != null) socket.close();
            socket = null;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Never waits: 0 when no bytes are there yet.
     */
    public int read(byte[] buffer, int size) {
        try {
            InputStream in = socket.getInputStream();
            int available = in.available();
            return available == 0 ? 0 : in.read(buffer, 0, Math.min(size, available));
        } catch (IOException e) {
            return 0;
        }
    }

    public int write(byte[] buffer, int size) {
        try {
            socket.getOutputStream().write(buffer, 0, size);
            socket.getOutputStream().flush();
            return size;
        } catch (IOException e) {
            return -1;
        }
    }
}
