/*
 * Runs an image fetch as a SyncTask so the caller gets a Bitmap as the task result.
 * ImageGetterArguments carries the context, cache file name, URL, optional target size and a
 * force-download flag. ImageGetter passes these to ImageManager.getCacheImageBitmap and publishes
 * the bitmap its callback receives through setResult.
 */
package com.fenvolia.common.web;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.SyncTask;
import com.fenvolia.common.TaskArgs;
import com.fenvolia.common.callback.Callback;

public class CacheImageBitmapGetterTask extends SyncTask<CacheImageBitmapGetterTask.ImageGetterArguments, Void, Bitmap, CacheImageBitmapGetterTask.ImageGetter> {
    public CacheImageBitmapGetterTask(ImageGetter callable) {
        super(callable);
    }

    public static class ImageGetterArguments extends TaskArgs {
        public Context context;
        public String fileName;
        public String url;
        public Integer width;
        public Integer height;
        public boolean forceDownload;
    }

    public static class ImageGetter extends CallableTask<ImageGetterArguments, Void, Bitmap> {
        public ImageGetter(CacheImageBitmapGetterTask.ImageGetterArguments args) {
            super(args);
        }

        @Override
        protected boolean doOnStart(ImageGetterArguments args) {
            ImageManager.getCacheImageBitmap(args.context, args.url, args.fileName, new Callback<Bitmap>() {
                @Override
                public void run(Bitmap bitmap) {
                    setResult(bitmap);
                }
            } , args.forceDownload, args.width, args.height);
            // Returns true as soon as the fetch has been started; the result is set only from the
            // callback, not from this return value.
            return true;
        }
    }
}
