package com.fenvolia.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolia.common.DrawableIds;

/**
 * A started service that, when isForegroundEnabled, runs in the foreground with a notification
 * of its title and text. instance is the service last created.
 */
public abstract class ForegroundService extends Service {
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (isForegroundEnabled(this)) {
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(DrawableIds.ic_launcher)
                    .setContentTitle(getNotificationTitle())
                    .setContentText(getNotificationText())
                    .setOngoing(true).build();
            startForeground(getClass().getName().hashCode(), notification);
        }
    }

    /**
     * Not restarted after being killed: a restart would come without the starting intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract String getNotificationText();

    protected abstract String getNotificationTitle();

    public abstract boolean isForegroundEnabled(Context context);
}
