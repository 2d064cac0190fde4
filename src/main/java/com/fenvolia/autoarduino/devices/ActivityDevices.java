/*
 * List screen of stored Arduino devices. Adding starts DeviceTypeChooser on its own thread. That
 * thread branches to Bluetooth (enable request, then a choice among paired devices), Ethernet
 * (address and port prompts) or USB (permission request). Each add path builds a Device and posts
 * a rename dialog to the main thread, and that dialog's callback saves the device and reloads the
 * list. Ethernet menu actions rewrite a device's id through saveDevice. bluetoothAdapter is shared
 * state: the chooser sets it before chooseBluetoothDevice reads it.
 */
package com.fenvolia.autoarduino.devices;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.autoarduino.util.UsbPermissionRequester;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.item.BaseItem;
import com.fenvolia.common8.activity.ItemActionProvider;
import com.fenvolia.common8.activity.ObjectListActivity;
import com.fenvolia.common8.database.TableDatabase;

public class ActivityDevices extends ObjectListActivity {
    /**
     * Built with this activity at field initialisation; DeviceTypeChooser uses it for the USB
     * permission request.
     */
    UsbPermissionRequester helper = new UsbPermissionRequester(this);
    /**
     * Null until DeviceTypeChooser sets it on the Bluetooth path; BluetoothDeviceChooser reads it.
     */
    BluetoothAdapter bluetoothAdapter;

    @Override
    protected void openItem(BaseItem item) {
        runDeviceAction((Device)item);
    }

    @Override
    protected ControlListAdapter createAdapter() {
        return createDeviceListView();
    }

    @Override
    protected TableDatabase createDb() {
        return getDeviceDatabase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isListEnabled() {
        return false;
    }

    protected DeviceDatabase getDeviceDatabase() {
        return DeviceDatabase.getInstance(activity);
    }



    @Override
    protected void onError(Throwable e) {
        AppLoader.handleException(activity, e);
    }



    protected DeviceListView createDeviceListView() {
        // The cast relies on createDb returning a DeviceDatabase.
        return new DeviceListView(this, ((DeviceDatabase) db).getAllDevices(), new DeviceViewFactory(), getListView());
    }

    @Override
    protected String getItemTypeName() {
        return "Arduino";
    }

    protected void runDeviceAction(Device item) {
        new DeviceScanThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the enable request made in requestBluetoothEnable; on success continue to
        // choosing a paired device.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                chooseBluetoothDevice();
            } else {
                AppLoader.showToast(activity, "Failed to enable bluetooth");
            }
        }
    }

    @Override
    protected ItemActionProvider<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView> createItemActionProvider() {
        return new DeviceActionMenu(this);
    }

    final void saveDevice(String ipAddress, String port, Device device) {
        // The delete comes before setId, while the device still carries its old id, and the device
        // is then inserted under the new "host:port" id.
        getDeviceDatabase().deleteItem(device);
        device.setId(formatAddress(ipAddress, port));
        getDeviceDatabase().insertItem(device);
        reload();
    }

    final void requestBluetoothEnable() {
        Intent request = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The outcome arrives in onActivityResult under REQUEST_BLUETOOTH.
        startActivityForResult(request, REQUEST_BLUETOOTH);
    }

    final void chooseBluetoothDevice() {
        // Runs on its own thread because its choice dialog waits for the user's answer.
        new BluetoothDeviceChooser(this).start();
    }

    @Override
    protected void addItem() {
        new DeviceTypeChooser(this).start();
    }

    String formatAddress(String ipAddress, String port) {
        return ipAddress + ":" + port;
    }

    final void addUsbDevice() {
        Device device = new Device();
        // Every USB device gets the fixed id "usb" and the enum name "USB" as its default name.
        device.setId("usb");
        device.setName(ServiceConnectionCommand.ServiceType.USB.name());
        device.setServiceType(ServiceConnectionCommand.ServiceType.USB);
        postRenameDialog(device);
    }

    final void addBluetoothDevice(String address, String name) {
        Device device = new Device();
        device.setId(address);
        device.setName(name);
        device.setServiceType(ServiceConnectionCommand.ServiceType.Bluetooth);
        postRenameDialog(device);
    }

    /**
     * Pairs the enable request in requestBluetoothEnable with its result in onActivityResult.
     */
    private static final int REQUEST_BLUETOOTH = 141;

    void addEthernetDevice(String address) {
        Device device = new Device();
        device.setId(address);
        device.setServiceType(ServiceConnectionCommand.ServiceType.Ethernet);
        // "Ethernet" is only a default name; the rename dialog offers it for editing.
        device.setName("Ethernet");
        postRenameDialog(device);
    }

    private void postRenameDialog(Device device) {
        // The add methods are called from chooser threads, so the dialog is posted to the main
        // thread; the device is saved only when the rename callback runs.
        new MainThreadPoster().post(new DeviceRenameRunnable(this, device));
    }


}
