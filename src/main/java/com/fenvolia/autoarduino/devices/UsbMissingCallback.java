/*
 * Second callback passed to requestPermission. It shows the text it receives in a message dialog,
 * together with a prompt to connect the Arduino over USB and try again.
 */
package com.fenvolia.autoarduino.devices;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.MessageDialogs;

class UsbMissingCallback implements Callback {
    final DeviceTypeChooser parent;

    UsbMissingCallback(DeviceTypeChooser parent) {
        this.parent = parent;
    }

    @Override
    public void run(Object input) {
        showUsbError((String) input);
    }

    public void showUsbError(String input) {
        MessageDialogs.showMessage(parent.devices.activity, input, "Please connect your Arduino through USB and try again.");
    }
}
