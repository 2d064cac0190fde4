/*
 * Receives the text from the rename dialog, sets it as the device name, saves the device and
 * reloads the list. This is where a newly added device is first written to the database.
 */
package com.fenvolia.autoarduino.devices;

import com.fenvolia.common.callback.Callback;

class DeviceRenameCallback implements Callback {
    final DeviceRenameRunnable parent;

    DeviceRenameCallback(DeviceRenameRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run(Object input) {
        renameDevice((String) input);
    }

    public void renameDevice(String input) {
        parent.device.setName(input);
        parent.devices.getDeviceDatabase().saveItem(parent.device);
        parent.devices.reload();
    }
}
