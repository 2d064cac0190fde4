package com.fenvolia.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolia.common.FileLocation;

import java.io.File;

/**
 * Deletes the cached picture of a dismissed notification: the file in the files dir named by the
 * extra.
 */
public class DeleteImageService extends Service {
    public static final String extraDeleteImage = "com.fenvolia.common.service.EXTRA_DELETE_IMAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String fileName = intent == null ? null : intent.getStringExtra(extraDeleteImage);
        if (fileName != null)
            new File(FileLocation.buildFilesDirPath(this, fileName)).delete();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
