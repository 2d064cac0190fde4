/*
 * Thread that lists the phone's paired Bluetooth devices in a waiting single-choice dialog and
 * passes the chosen address and name to addBluetoothDevice.
 */
package com.fenvolia.autoarduino.devices;

import android.bluetooth.BluetoothDevice;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.Choice;
import com.fenvolia.common.dialogs.ChoiceList;
import com.fenvolia.common.dialogs.SingleChoiceDialog;

import java.util.Set;

class BluetoothDeviceChooser extends Thread {
    final ActivityDevices devices;

    BluetoothDeviceChooser(ActivityDevices devices) {

        this.devices = devices;
    }

    @Override
    public void run() {
        // Needs devices.bluetoothAdapter, which DeviceTypeChooser sets before this thread starts.
        Set<BluetoothDevice> bondedDevices = devices.bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() == 0) {
            AppLoader.showToast(devices.activity, "No BT devices found. Please pair your Arduino with your device first");
            return;
        }
        ChoiceList choices = new ChoiceList();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            // The key is the device address, which becomes the Device id; the value is the display
            // name.
            choices.add(new Choice(bondedDevice.getAddress(), bondedDevice.getName()));
        }
        Choice chosen = SingleChoiceDialog.choose(devices.activity, "Choose BT Device", choices);
        // A null result means the dialog closed without a choice, and nothing is added.
        if (chosen == null) {
            AppLoader.showToast(devices.activity, "No device chosen");
            return;
        }
        devices.addBluetoothDevice(chosen.getKey(), chosen.getValue());

    }
}
