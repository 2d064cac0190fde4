package com.fenvolia.common;

import android.app.Application;

/**
 * The application object, reachable from static code and worker threads once it is created.
 */
public class AnalyticsApplication extends Application {
    private static AnalyticsApplication instance;

    public static AnalyticsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
