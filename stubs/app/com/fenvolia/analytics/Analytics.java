/*
 * Stand-in for the app's analytics, whose Google Analytics backend is not rebuilt here: each call
 * is only written to the system log, and nothing is sent anywhere.
 */
package com.fenvolia.analytics;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import com.fenvolia.common.tasker.IntentTaskerPlugin;

public class Analytics {
    private static void log(String... parts) {
        Log.v("Analytics", String.join(" / ", parts));
    }

    public static void trackActivity(Activity activity) {
        log("activity", activity.getClass().getSimpleName());
    }

    public static void trackActivity(Context context, String name) {
        log("activity", name);
    }

    public static void trackEvent(Context context, String category, String action) {
        log(category, action);
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        log(category, action, label);
    }

    public static void trackSecondaryEvent(Context context, String category, String action, String label) {
        log(category, action, label);
    }

    public static void trackTaskerPlugin(Context context, BroadcastReceiver receiver, IntentTaskerPlugin plugin, String kind) {
        log("tasker", receiver.getClass().getSimpleName(), plugin.getClass().getSimpleName(), kind);
    }
}
