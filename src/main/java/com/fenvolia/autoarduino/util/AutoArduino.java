package com.fenvolia.autoarduino.util;

import android.content.Context;

import com.fenvolia.common.AnalyticsApplication;

/**
 * The application. Static code and worker threads reach the app's context through it.
 */
public class AutoArduino extends AnalyticsApplication {

    public static Context getContext() {
        return getInstance();
    }
}
