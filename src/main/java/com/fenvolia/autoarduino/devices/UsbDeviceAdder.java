/*
 * First callback passed to requestPermission; it adds a USB device through the owning activity.
 */
package com.fenvolia.autoarduino.devices;

class UsbDeviceAdder implements Runnable {
    final DeviceTypeChooser parent;

    UsbDeviceAdder(DeviceTypeChooser parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.devices.addUsbDevice();
    }
}
