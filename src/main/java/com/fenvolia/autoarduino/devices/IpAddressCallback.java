package com.fenvolia.autoarduino.devices;

import com.fenvolia.common.callback.Callback;

class IpAddressCallback implements Callback {
    final ChangeIpAddressAction action;
    final Device device;

    IpAddressCallback(ChangeIpAddressAction action, Device item) {
        this.action = action;
        this.device = item;
    }

    @Override
    public void run(Object input) {
        setIpAddress((String)input);
    }

    public void setIpAddress(String input) {
        // The port is read from the old id before saveDevice replaces that id.
        action.menu.devices.saveDevice(input, device.getPort(), device);
    }
}
