/*
 * Provides static helpers that read this app's version name from the package manager and treat a
 * name ending in "a" as an alpha build.
 */
package com.fenvolia.autoapps;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import com.fenvolia.common.AppLoader;

import java.util.ArrayList;

public class VersionChecker extends ArrayList<AutoAppInfo> {
	public synchronized static boolean isAlphaVersionName(String version) {
		if (version == null)
			return false;
		// The check is case-sensitive: "1.2a" is alpha, while "1.2A" and "1.2" are not.
		return version.endsWith("a");
	}

	public synchronized static boolean isAlphaBuild(Context context) {
		return isAlphaVersionName(getVersionName(context));
	}

	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			// On failure, the exception is reported and null is returned, so isAlphaBuild then
			// answers false.
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			AppLoader.handleException(context, e);
		}
		return versionName;
	}
}
