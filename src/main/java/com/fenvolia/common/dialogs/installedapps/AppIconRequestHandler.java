/*
 * Lets Picasso load the launcher icon of an installed package from a URI of the form
 * app-icon:<package>. appIconUri builds that URI, and load turns it back into a package name that
 * it hands to ImageManager.getAppIcon.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fenvolia.common.web.ImageManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class AppIconRequestHandler extends RequestHandler {
	private PackageManager packageManager;

	public AppIconRequestHandler(Context context) {
		this.packageManager = context.getPackageManager();
	}

	/**
	 * For "com.example.app" this gives app-icon:com.example.app. The package name is the
	 * scheme-specific part, which load reads back with getSchemeSpecificPart.
	 */
	public static Uri appIconUri(String packageName) {
		return Uri.fromParts("app-icon", packageName, null);
	}

	@Override
	public boolean canHandleRequest(Request data) {
		String scheme = data.uri.getScheme();
		return ("app-icon".equals(scheme));
	}

	@Override
	public Result load(Request request, int networkPolicy) {
		String packageName = request.uri.getSchemeSpecificPart();
		Bitmap bitmap = ImageManager.getAppIcon(packageManager, packageName, null, null);
		return new Result(bitmap, Picasso.LoadedFrom.DISK);
	}

}
