package com.fenvolia.autoarduino.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvolia.common.StringIds;
import com.fenvolia.common.billing.LiteStatus;
import com.fenvolia.common8.NotificationInfo;
import com.fenvolia.log.ActivityLogTabs;

/**
 * The lite version's check, the USB permission check, and the app's log entries.
 */
public class ArduinoUtils {

    /**
     * Asks LiteStatus the same way the companion hub's compatibility query does, so the app and
     * the hub agree.
     */
    public static boolean isLiteVersion(Context context) {
        return LiteStatus.checkLite(context, true, context.getString(StringIds.public_key),
                context.getString(StringIds.other_package), context.getString(StringIds.other_package_public_key));
    }

    /**
     * With notifyUser, a lite result also tells the user that the lite version is limited.
     */
    public static boolean checkLiteVersion(Context context, boolean notifyUser) {
        boolean lite = isLiteVersion(context);
        if (lite && notifyUser) {
            new NotificationInfo(context).setNotificationKey("liteonaction")
                    .setTitle("AutoArduino Lite")
                    .setText("The lite version only works with a few pins. Get the full version to use them all.")
                    .sendAsync();
        }
        return lite;
    }

    /**
     * Whether a USB device is attached and this app may use it.
     */
    public static boolean hasPermission() {
        UsbDevice device = getUsbDevice(AutoArduino.getContext());
        return device != null && getUsbManager(AutoArduino.getContext()).hasPermission(device);
    }

    /**
     * The first attached USB device, or null.
     */
    static UsbDevice getUsbDevice(Context context) {
        for (UsbDevice device : getUsbManager(context).getDeviceList().values()) {
            return device;
        }
        return null;
    }

    static UsbManager getUsbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static void logConnection(String message) {
        ActivityLogTabs.writeLog(AutoArduino.getContext(), message, "Connection");
    }

    public static void logRead(String message) {
        ActivityLogTabs.writeLog(AutoArduino.getContext(), message, "Read");
    }

    public static void logError(Context context, Exception e) {
        ActivityLogTabs.logError(context, e.toString());
    }
}
