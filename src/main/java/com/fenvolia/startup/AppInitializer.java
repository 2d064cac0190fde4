package com.fenvolia.startup;

import android.content.Context;

/**
 * Start-up work run when a config screen opens. This app needs none there: its Application sets
 * itself up.
 */
public class AppInitializer {

    public static void initialize(Context context) {
    }
}
