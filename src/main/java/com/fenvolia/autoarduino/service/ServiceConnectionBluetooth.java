/*
 * Connects to a paired Bluetooth device over an RFCOMM socket and moves bytes through that
 * socket's streams. connect decodes the device id into an address, finds the bonded device with
 * that address, opens the socket and keeps its input and output streams. read and write use those
 * streams, and isConnected follows the socket's state.
 */
package com.fenvolia.autoarduino.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.util.Log;

import com.fenvolia.autoarduino.activity.ActivityMain;
import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.ListUtil;
import com.fenvolia.common.callback.Filter;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common8.NotificationInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class ServiceConnectionBluetooth extends ServiceConnectionBase {

    public static final ServiceType serviceType = ServiceType.Bluetooth;

    /**
     * The service record UUID passed to createRfcommSocketToServiceRecord when the socket is
     * opened.
     */
    private static final UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private BluetoothAdapter adapter;
    /**
     * Separate from the base class's private Device; this field holds the matching paired
     * BluetoothDevice.
     */
    private BluetoothDevice device;

    BluetoothSocket socket;
    InputStream input;
    OutputStream output;

    /**
     * Starts this service with address as the device id.
     */
    public static void startService(String address) {
        startService(ServiceConnectionBluetooth.class, address);
    }

    public static void stopService() {
        stopService(serviceType);
    }

    @Override
    protected void write(byte[] data) throws IOException {
        output.write(data);
        output.flush();
    }

    @Override
    protected boolean isConnected() {
        // Becomes false once disconnect nulls the socket, which ends readLoop.
        return socket != null && socket.isConnected();
    }

    @Override
    protected String read() throws IOException {

        StringBuilder sb = new StringBuilder();

        // A new 256-byte buffer is made on each call, so one call returns at most 256 bytes;
        // input.read blocks until some data arrives or the stream fails.
        ByteBuffer mReadBuffer = ByteBuffer.allocate(256);
        int numBytesRead = input.read(mReadBuffer.array());

        Log.v("SERVICECONARD", "Got data: " + readBuffer(sb, mReadBuffer, numBytesRead));

        return sb.toString();

    }

    protected PluginResult connect(String deviceId, int startId) {
        final String address = Device.decodeName(deviceId);
        // A null address gives a failed result carrying an intent for ActivityMain, which
        // ConnectTask shows as an error notification the user can touch.
        if (address == null) {
            return new PluginResult("No BT Device selected", new Intent(instance, ActivityMain.class), NotificationInfo.NotificationInfoActionType.Activity);
        }
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Only bonded devices are searched, matched by exact address string; a device that isn't
        // paired gives the "not paired" failure.
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        device = ListUtil.findFirst(AutoArduino.getContext(), new ArrayList<>(pairedDevices), new Filter<BluetoothDevice>() {
            @Override
            public boolean call(BluetoothDevice btDevice) {
                return btDevice.getAddress().equals(address);
            }
        });

        if (device == null) {
            return new PluginResult("BT Device not paired with your Android device");
        }
        try {
            //noinspection ConstantConditions
            socket = device.createRfcommSocketToServiceRecord(serialPortUuid);
            // connect blocks until the link is up or it throws, and the streams are taken only
            // after it succeeds.
            socket.connect();

            input = socket.getInputStream();
            output = socket.getOutputStream();

        }
        // on failure, close the socket and reset the streams
        catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // With socket null, isConnected reports false after a failed attempt.
            socket = null;
            input = null;
            output = null;
            return new PluginResult(e);
        }

        return new PluginResult();
    }

    @Override
    protected void disconnect() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.Bluetooth;
    }
}
