/*
 * Background thread for adding a device. It asks for the type in a waiting dialog, then follows
 * one of three paths. Bluetooth checks the adapter, then either requests enabling or goes on to
 * the paired-device chooser. Ethernet prompts for IP and port and joins them as "ip:port". USB
 * requests permission, with UsbDeviceAdder and UsbMissingCallback as the two callbacks.
 */
package com.fenvolia.autoarduino.devices;

import android.bluetooth.BluetoothAdapter;

import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.Choice;
import com.fenvolia.common.dialogs.ChoiceList;
import com.fenvolia.common.dialogs.InputDialog;
import com.fenvolia.common.dialogs.SingleChoiceDialog;

class DeviceTypeChooser extends Thread {
    final ActivityDevices devices;

    DeviceTypeChooser(ActivityDevices devices) {
        this.devices = devices;
    }

    @Override
    public void run() {
        ChoiceList choices = new ChoiceList();
        for (ServiceConnectionCommand.ServiceType value : ServiceConnectionCommand.ServiceType.values()) {
            // The key is the stored string form of the type, which is converted back below; the
            // value is the enum name shown to the user.
            choices.add(new Choice(AppLoader.enumToString(value, ServiceConnectionCommand.ServiceType.class), value.name()));
        }
        Choice chosen = SingleChoiceDialog.choose(devices.activity, "Device Type", choices);
        // A dismissed dialog adds nothing.
        if (chosen == null)
            return;
        ServiceConnectionCommand.ServiceType value = AppLoader.stringToEnum(chosen.getKey(), ServiceConnectionCommand.ServiceType.class);
        switch (value) {
            case Bluetooth:
                // Stored on the activity so BluetoothDeviceChooser can read it later.
                devices.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (devices.bluetoothAdapter == null) {
                    AppLoader.showToast(devices.activity, "No Bluetooth on this device");
                    return;
                }
                if (!devices.bluetoothAdapter.isEnabled()) {
                    // When enabling is needed, the flow continues in
                    // ActivityDevices.onActivityResult.
                    devices.requestBluetoothEnable();
                } else {
                    devices.chooseBluetoothDevice();
                }
                break;
            case Ethernet:
                String ipAddress = InputDialog.showTextInput(devices.activity, "IP Address", "Enter IP address for your Arduino", "192.168.");
                // A null or empty answer cancels the add; the same holds for the port prompt.
                if (AppLoader.isNullOrEmpty(ipAddress))
                    return;
                String port = InputDialog.showTextInput(devices.activity, "IP Address", "Enter port for your Arduino", "80");
                if (AppLoader.isNullOrEmpty(port))
                    return;

                devices.addEthernetDevice(devices.formatAddress(ipAddress, port));
                break;
            case USB:
                devices.helper.requestPermission(new UsbDeviceAdder(this), new UsbMissingCallback(this));
                break;
        }
    }
}
