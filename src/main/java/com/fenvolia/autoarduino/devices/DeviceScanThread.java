/*
 * Thread started when a device row is opened; it holds the owning activity.
 */
package com.fenvolia.autoarduino.devices;

class DeviceScanThread extends Thread {
    final ActivityDevices devices;

    DeviceScanThread(ActivityDevices devices) {
        this.devices = devices;
    }

    @Override
    public void run() {
    }
}
