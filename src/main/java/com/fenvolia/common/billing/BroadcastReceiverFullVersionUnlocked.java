/*
 * Reacts to a full-version broadcast. When its "islicensed" extra equals this app's package name,
 * it shows a toast and a notification, records this in a preference and calls
 * onFullVersionUnlocked, which subclasses may override.
 */
package com.fenvolia.common.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.Prefs;

public class BroadcastReceiverFullVersionUnlocked extends BroadcastReceiver {
    /**
     * Preference key that limits the announcement to once. After it is set, matching broadcasts
     * change nothing.
     */
    private static String showFullNotPref = "showfullnot";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("islicensed")) {
            String isLicenseString = intent.getStringExtra("islicensed");
            // A broadcast that names another package is ignored by this app.
            if (isLicenseString.equals(context.getPackageName())) {
                if (!Prefs.getBoolean2(context, showFullNotPref)) {
                    Toast toast = Toast.makeText(context, "You are now running the full version!", Toast.LENGTH_LONG);
                    toast.show();
                    AppLoader.showNotification(context, DrawableIds.ic_launcher, "Full version unlocked!", "You are now running the full version. Enjoy!");
                    Prefs.putBoolean(context, showFullNotPref, true);
                    onFullVersionUnlocked(context);
                }
            }
        }
    }

    protected void onFullVersionUnlocked(Context context) {
    }

}
