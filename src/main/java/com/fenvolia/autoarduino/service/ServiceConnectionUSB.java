/*
 * Connects to an Arduino over USB serial through the Physicaloid library, and isConnected is
 * simply whether the physicaloid field is non-null. connect checks USB permission and opens the
 * port, and read polls until bytes arrive and then drains what is available into one string.
 * disconnect closes and clears the field, which also ends any polling read.
 */
package com.fenvolia.autoarduino.service;

import android.content.Intent;
import android.util.Log;

import com.fenvolia.autoarduino.activity.ActivityUSBPermissions;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common8.NotificationInfo;
import com.physicaloid.lib.Physicaloid;

import java.nio.ByteBuffer;

public class ServiceConnectionUSB extends ServiceConnectionBase {
    public static final ServiceType serviceType = ServiceType.USB;

    private Physicaloid physicaloid;

    public static void startService() {
        // Uses the fixed device id "usb", so onStartCommand still needs a DeviceDatabase entry
        // with that id, or it reports "No device to connect to".
        startService(ServiceConnectionUSB.class, "usb");
    }

    public static void stopService() {
        stopService(serviceType);
    }

    @Override
    protected void write(byte[] data) {
        physicaloid.write(data, data.length);
    }

    @Override
    protected boolean isConnected() {
        return physicaloid != null;
    }

    @Override
    protected String read() {
        StringBuilder sb = new StringBuilder();

        ByteBuffer mReadBuffer = ByteBuffer.allocate(256);

        int numBytesRead = 0;

        // Each empty read sleeps 500 ms and retries. If disconnect nulls physicaloid, the wait
        // ends and read returns null, which onDataRead ignores.
        while (physicaloid != null) {
            numBytesRead = physicaloid.read(mReadBuffer.array(), mReadBuffer.limit());

            if (numBytesRead == 0) { //MAKE SURE THE CONNECTION ISN'T CLOSED WHILE WE WAIT
                AppLoader.sleep(500);
            } else {
                break;
            }
        }

        if (physicaloid == null) {
            return null;
        }

        String firstRead = readBuffer(sb, mReadBuffer, numBytesRead);

        Log.v("SERVICECONARD", "Got data: " + firstRead);

        // After the first chunk, further chunks are appended until a read returns 0 bytes, so one
        // call can return more than 256 bytes.
        while (physicaloid != null) {
            numBytesRead = physicaloid.read(mReadBuffer.array(), mReadBuffer.limit());
            if (numBytesRead == 0) {
                break;
            }
            Log.v("SERVICECONARD", "Got data: " + readBuffer(sb, mReadBuffer, numBytesRead));
        }

        return sb.toString();

    }

    protected PluginResult connect(String deviceId, int startId) {
        if (!ArduinoUtils.hasPermission()) {
            // Without permission, the result carries an intent for ActivityUSBPermissions, which
            // ConnectTask shows as a touchable error notification.
            return new PluginResult("No permission to connect to Arduino through USB", new Intent(instance, ActivityUSBPermissions.class), NotificationInfo.NotificationInfoActionType.Activity);
        } else {
            physicaloid = new Physicaloid(this);
            if (!physicaloid.open()) {
                physicaloid = null;
                return new PluginResult("Couldn't open USB connection to Arduino");
            }
            return new PluginResult();
        }
    }

    @Override
    protected void disconnect() {
        if (physicaloid != null) {
            physicaloid.close();
            physicaloid = null;
        }
    }

    protected ServiceType getServiceType() {
        return ServiceType.USB;
    }
}
