/*
 * Lets Picasso decode android.resource URIs, such as those AppItem stores, into Bitmaps through
 * ImageManager, tagging each result as loaded from disk.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.fenvolia.common.web.ImageManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class ResourceRequestHandler extends RequestHandler {
	private PackageManager packageManager;

	public ResourceRequestHandler(Context context) {
		this.packageManager = context.getPackageManager();
	}

	@Override
	public boolean canHandleRequest(Request data) {
		String scheme = data.uri.getScheme();
		return ("android.resource".equals(scheme));
	}

	@Override
	public Result load(Request request, int networkPolicy) throws IOException {
		Bitmap bitmap = null;
		try {
			bitmap = ImageManager.getAndroidResourceBitmap(packageManager, request.uri.toString(), null, null);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IOException(e);
		}
		return new Result(bitmap, Picasso.LoadedFrom.DISK);
	}

}
