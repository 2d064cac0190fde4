/*
 * Turns a location string into a Bitmap, scaled to an exact size only when both width and height
 * are given. getImage classifies the location through FileLocation and routes it: http locations
 * go through getCacheImageFile, which downloads into the files dir under the url's file name and
 * reuses that file on later calls; persistent ones are read as android.resource uris, temporary
 * ones as the icon of the package named by the path, content uris through the content resolver,
 * and anything else is decoded as a file path. Each callback form starts a new plain Thread and
 * calls back on it, so UI work must be moved to the main thread, as getCacheImage does.
 */
package com.fenvolia.common.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.FileLocation;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.installedapps.AppIconRequestHandler;
import com.fenvolia.common.dialogs.installedapps.ResourceRequestHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Loads images from the places a FileLocation names: files, http (cached by file name in the app's
 * files dir), android.resource and app-icon uris. Width and height may be null to keep the size.
 * The forms with a callback work on a thread of their own.
 */
public class ImageManager {
    /**
     * Built on the first getPicasso call and then shared by every caller.
     */
    private static Picasso picasso;

    /**
     * Synchronized so that two threads making the first call cannot each build an instance; the
     * context comes from AnalyticsApplication.getInstance, so no caller context is needed.
     */
    public static synchronized Picasso getPicasso() {
        if (picasso == null) {
            Context context = AnalyticsApplication.getInstance();
            picasso = new Picasso.Builder(context)
                    .addRequestHandler(new AppIconRequestHandler(context))
                    .addRequestHandler(new ResourceRequestHandler(context)).build();
        }
        return picasso;
    }

    /**
     * Only NameNotFoundException becomes null, and scaling is then skipped; other exceptions reach
     * the caller.
     */
    public static Bitmap getAppIcon(PackageManager packageManager, String packageName, Integer width, Integer height) {
        try {
            return scale(drawableToBitmap(packageManager.getApplicationIcon(packageName)), width, height);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads android.resource://package/type/name or android.resource://package/id.
     */
    public static Bitmap getAndroidResourceBitmap(PackageManager packageManager, String uriString, Integer width, Integer height) throws PackageManager.NameNotFoundException {
        Uri uri = Uri.parse(uriString);
        Resources resources = packageManager.getResourcesForApplication(uri.getAuthority());
        List<String> segments = uri.getPathSegments();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws; a single
        // segment that is not a number throws NumberFormatException.
        int id = segments.size() == 1 ? Integer.parseInt(segments.get(0))
                : resources.getIdentifier(segments.get(1), segments.get(0), uri.getAuthority());
        return scale(drawableToBitmap(resources.getDrawable(id)), width, height);
    }

    public static Bitmap getAndroidResourceBitmap(Context context, String uriString) throws PackageManager.NameNotFoundException {
        return getAndroidResourceBitmap(context.getPackageManager(), uriString, null, null);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without an intrinsic size report -1, and createBitmap rejects a size below 1,
        // so such a drawable becomes a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds must cover the new bitmap before draw, or the drawable paints into whatever
        // bounds it already had.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Null for a null location or one that can't be read.
     */
    public static Bitmap getImage(Context context, String location, Integer width, Integer height) {
        // The checks run in order, and the file-path decode is the fallback, so content uris must
        // be caught before it.
        if (location == null) return null;
        FileLocation fileLocation = new FileLocation(context, location);
        try {
            if (fileLocation.isHttp())
                return getCacheImageBitmap(context, location, FileLocation.getFileName(location), false, width, height);
            if (fileLocation.isPersistent())
                return getAndroidResourceBitmap(context.getPackageManager(), location, width, height);
            if (fileLocation.isTemporary())
                return getAppIcon(context.getPackageManager(), fileLocation.getPath(), width, height);
            if (location.startsWith("content://")) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(location))) {
                    return scale(BitmapFactory.decodeStream(in), width, height);
                }
            }
            // decodeFile returns null for a missing or undecodable file, and scale passes that
            // null through.
            return scale(BitmapFactory.decodeFile(fileLocation.getPath()), width, height);
        } catch (Exception e) {
            AppLoader.handleException(context, e);
            return null;
        }
    }

    /**
     * The callback gets null on any failure and runs on the new thread, not the caller's.
     */
    public static void getImage(final Context context, final String location, final Callback<Bitmap> callback, final Integer width, final Integer height) {
        new Thread() {
            @Override
            public void run() {
                callback.run(getImage(context, location, width, height));
            }
        }.start();
    }

    public static Bitmap getCacheImageBitmap(Context context, String url, String fileName, boolean forceDownload, Integer width, Integer height) {
        File file = getCacheImageFile(context, url, fileName, forceDownload);
        return file == null ? null : scale(BitmapFactory.decodeFile(file.getPath()), width, height);
    }

    public static void getCacheImageBitmap(final Context context, final String url, final String fileName, final Callback<Bitmap> callback, final boolean forceDownload, final Integer width, final Integer height) {
        new Thread() {
            @Override
            public void run() {
                callback.run(getCacheImageBitmap(context, url, fileName, forceDownload, width, height));
            }
        }.start();
    }

    /**
     * A content uri of the cached image that other apps can read, or null.
     */
    public static Uri getCacheImageContent(Context context, String url, String fileName) {
        File file = getCacheImageFile(context, url, fileName, false);
        try {
            // insertImage copies the cached file into the shared image collection and returns the
            // new entry's uri as text, or null when the insert fails.
            String uri = file == null ? null : MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getPath(), fileName, null);
            return uri == null ? null : Uri.parse(uri);
        } catch (IOException e) {
            AppLoader.handleException(context, e);
            return null;
        }
    }

    public static void getCacheImageContent(final Context context, final String url, final String fileName, final Callback<Uri> callback) {
        new Thread() {
            @Override
            public void run() {
                callback.run(getCacheImageContent(context, url, fileName));
            }
        }.start();
    }

    /**
     * Shows the cached image in the view once it is loaded.
     */
    public static void getCacheImage(Context context, String url, String fileName, final ImageView imageView) {
        getCacheImageBitmap(context, url, fileName, new Callback<Bitmap>() {
            @Override
            public void run(final Bitmap bitmap) {
                // A failed load leaves the view as it was.
                if (bitmap == null) return;
                // The callback runs on a worker thread, and views may only be changed on the main
                // thread.
                new MainThreadPoster().post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }, false, null, null);
    }

    /**
     * The cached copy in the files dir, downloaded first when missing or forced; null when the
     * download fails.
     */
    private static File getCacheImageFile(Context context, String url, String fileName, boolean forceDownload) {
        File file = new File(FileLocation.buildFilesDirPath(context, fileName));
        // A forced download overwrites an existing copy; otherwise the network is used only when
        // no file exists.
        if (forceDownload || !file.exists()) {
            try (InputStream in = new HttpRequest().getHttpStream(url)) {
                // The output file is opened only after a stream is obtained, so a request that
                // yields nothing creates no file.
                if (in == null) return null;
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                AppLoader.handleException(context, e);
                return null;
            }
        }
        return file;
    }

    private static Bitmap scale(Bitmap bitmap, Integer width, Integer height) {
        // Both sizes are needed to scale; with width 64 and height null the bitmap keeps its size.
        // The aspect ratio is not kept: 200x100 scaled to 64x64 is stretched.
        if (bitmap == null || width == null || height == null) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
