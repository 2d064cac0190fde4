package com.fenvolia.autoarduino.devices;

import com.fenvolia.common.callback.Callback;

class PortCallback implements Callback {
    final ChangePortAction action;
    final Device device;

    PortCallback(ChangePortAction action, Device item) {
        this.action = action;
        this.device = item;
    }

    @Override
    public void run(Object input) {
        setPort((String)input);
    }

    public void setPort(String input) {
        // The host is read from the old id before saveDevice deletes the row and resets the id.
        action.menu.devices.saveDevice(device.getHost(), input, device);
    }
}
