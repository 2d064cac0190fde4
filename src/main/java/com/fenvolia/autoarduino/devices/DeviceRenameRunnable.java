/*
 * Runs on the main thread after being posted. It shows the name dialog prefilled with the current
 * name, and DeviceRenameCallback handles the result using this runnable's devices and device
 * fields.
 */
package com.fenvolia.autoarduino.devices;

import com.fenvolia.common.dialogs.InputDialog;

class DeviceRenameRunnable implements Runnable {
    final ActivityDevices devices;
    final Device device;

    DeviceRenameRunnable(ActivityDevices devices, Device device) {
        this.devices = devices;
        this.device = device;
    }

    @Override
    public void run() {
        InputDialog.showTextInput(devices.activity, "Name", "What do you want to name this device?", device.getName(),
                new DeviceRenameCallback(this));
    }
}
