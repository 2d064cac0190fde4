/*
 * Wraps ImageManager.getImage in a SyncTask: the ImageGetter callable requests the bitmap for the
 * url at the given width and height, and the Bitmap handed to the callback becomes the task's
 * result.
 */
package com.fenvolia.common.web;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.SyncTask;
import com.fenvolia.common.TaskArgs;
import com.fenvolia.common.callback.Callback;

public class ImageGetterTask extends SyncTask<ImageGetterTask.ImageGetterArguments, Void, Bitmap, ImageGetterTask.ImageGetter> {

	public static class ImageGetterArguments extends TaskArgs {
		public Context context;
		public Integer width;
		public Integer height;
		public String url;
	}
	public static class ImageGetter extends CallableTask<ImageGetterArguments, Void, Bitmap> {

		public ImageGetter(ImageGetterArguments args) {
			super(args);
		}

		@Override
		protected boolean doOnStart(ImageGetterArguments args) {
			// The boxed width and height are passed on unchanged; the method returns true without
			// waiting, and setResult fills in the bitmap later.
			ImageManager.getImage(args.context, args.url, new Callback<Bitmap>() {
				
				@Override
				public void run(Bitmap image) {
					setResult(image);
				}
			}, args.width, args.height);	
			return true;
		}
		
	}
	public ImageGetterTask(ImageGetter work) {
		super(work);
	}

}
