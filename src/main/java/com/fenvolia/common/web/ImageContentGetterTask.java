/*
 * Wraps ImageManager.getCacheImageContent in a SyncTask: the ImageGetter callable starts the
 * lookup with the context, url and file name taken from its arguments, and the Uri handed to the
 * lookup's callback becomes the task's result.
 */
package com.fenvolia.common.web;

import android.content.Context;
import android.net.Uri;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.SyncTask;
import com.fenvolia.common.TaskArgs;
import com.fenvolia.common.callback.Callback;

public class ImageContentGetterTask extends SyncTask<ImageContentGetterTask.ImageGetterArguments, Void, Uri, ImageContentGetterTask.ImageGetter> {

	public static class ImageGetterArguments extends TaskArgs {
		public Context context;
		public String url;
		public String fileName;
	}
	public static class ImageGetter extends CallableTask<ImageGetterArguments, Void, Uri> {

		public ImageGetter(ImageGetterArguments args) {
			super(args);
		}

		@Override
		protected boolean doOnStart(ImageGetterArguments args) {
			// Returns true right after starting the lookup; the Uri arrives later through
			// setResult in the callback.
			ImageManager.getCacheImageContent(args.context, args.url, args.fileName, new Callback<Uri>() {
				
				@Override
				public void run(Uri image) {
					setResult(image);
				}
			});	
			return true;
		}
		
	}
	public ImageContentGetterTask(ImageGetter work) {
		super(work);
	}

}
