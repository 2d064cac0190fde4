package com.fenvolia.autoarduino.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvolia.common.callback.Callback;

/**
 * Gets the user's permission to use the attached USB device, asking only when it isn't held yet.
 */
public class UsbPermissionRequester {
    private static final String ACTION_USB_PERMISSION = "com.fenvolia.autoarduino.USB_PERMISSION";
    private final Activity activity;

    public UsbPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * onGranted runs once permission is held; onMissing gets the reason when there is no device or
     * the user says no.
     */
    public void requestPermission(final Runnable onGranted, final Callback<String> onMissing) {
        UsbManager usbManager = ArduinoUtils.getUsbManager(activity);
        UsbDevice device = ArduinoUtils.getUsbDevice(activity);
        if (device == null) {
            onMissing.run("No USB device found");
        } else if (usbManager.hasPermission(device)) {
            onGranted.run();
        } else {
            activity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    context.unregisterReceiver(this);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                        onGranted.run();
                    else
                        onMissing.run("USB permission denied");
                }
            }, new IntentFilter(ACTION_USB_PERMISSION));
            Intent answer = new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(activity, 0, answer, 0));
        }
    }
}
