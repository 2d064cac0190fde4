/*
 * Asks for USB permission as soon as the activity is created and finishes in either outcome. On a
 * grant it shows a toast and closes. On a missing device or a denial it shows the reason with a
 * hint to reconnect, and closes only when that dialog's callback runs.
 */
package com.fenvolia.autoarduino.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenvolia.autoarduino.util.UsbPermissionRequester;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.MessageDialogs;

/**
 * Asks for permission to use the Arduino attached through USB, then closes.
 */
public class ActivityUSBPermissions extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester runs the grant branch at once when permission is already held. It reports
        // a missing device at once, or else waits for the system's answer broadcast.
        new UsbPermissionRequester(this).requestPermission(new Runnable() {
            @Override
            public void run() {
                AppLoader.showToast(ActivityUSBPermissions.this, "USB permission granted");
                finish();
            }
        }, new Callback<String>() {
            @Override
            public void run(String message) {
                MessageDialogs.showMessageWithCallback(ActivityUSBPermissions.this, message, "Please connect your Arduino through USB and try again.", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }
}
