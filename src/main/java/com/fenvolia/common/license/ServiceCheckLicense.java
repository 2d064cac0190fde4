package com.fenvolia.common.license;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.billing.BroadcastReceiverFullVersionUnlocked;

/**
 * Announces a licence that a check found. It grants nothing itself.
 */
public class ServiceCheckLicense {

    public static void notifyLicensed(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverFullVersionUnlocked.class);
        intent.putExtra("islicensed", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
