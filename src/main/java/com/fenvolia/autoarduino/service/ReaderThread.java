/*
 * Runs the service's blocking readLoop on its own thread. It first sets the reading flag that
 * onDestroy clears to end the loop, and an IOException from a read ends the thread and is logged.
 */
package com.fenvolia.autoarduino.service;

import com.fenvolia.autoarduino.util.ArduinoUtils;

import java.io.IOException;

class ReaderThread extends Thread {
    final ConnectTask task;

    ReaderThread(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.service.reading = true;
            task.service.readLoop();
        } catch (IOException e) {
            ArduinoUtils.logRead("Error reading data: " + e.toString());
        }
    }
}
