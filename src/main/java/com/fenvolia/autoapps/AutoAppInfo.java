/*
 * Describes one app by display name, package and optional alternate package. An instance is either
 * built from the running app's own context or created by Gson with the short keys n, p and l.
 * Transient fields lazily cache the launch activity, resources and install state, and they need a
 * Context from the constructor or setContext before any package-manager call. getPackageName picks
 * between the primary and alternate package, and getLaunchIntent uses that choice to return a
 * store, component or launcher intent.
 */
package com.fenvolia.autoapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.fenvolia.common.StoreIntents;
import com.fenvolia.common.StringIds;

public class AutoAppInfo {

	/**
	 * Transient, so Gson skips it. An instance built with the no-arg constructor must get
	 * setContext before any install check, resource lookup or launch intent.
	 */
	private transient Context context;
	public void setContext(Context context) {
		this.context = context;
	}

	@SerializedName("n")
	private String appName;
	@SerializedName("p")
	private String packageName;
	/**
	 * Not serialized. When null or empty, it is read on demand from the target package's
	 * launch_activity_class string resource.
	 */
	private transient String launchActivity;
	public AutoAppInfo() {
		
	}
	/**
	 * Describes the running app itself: the name and launch activity come from this app's string
	 * resources, and the package comes from the context.
	 */
	public AutoAppInfo(Context context)
	{
		setContext(context);
		String appName = getContext().getString(StringIds.app_name);
		String packageName = getContext().getPackageName();
		String autoAppsLaunchActivity = getContext().getString(StringIds.launch_activity_class); 
		setPackageName(packageName).setAppName(appName).setLaunchActivity(autoAppsLaunchActivity);

	}

	@Override
	public boolean equals(Object o)
	{
		AutoAppInfo autoAppInfo = (AutoAppInfo) o;
		// Equality and hashCode both use the resolved package name, so two entries for the same
		// package are equal even when their names differ.
		return autoAppInfo.getPackageName().equals(getPackageName());
	}

	@SerializedName("l")
	private String alternatePackage;

	/**
	 * Null means not yet computed. Each cache is filled on first use and kept for the object's
	 * lifetime, so later installs or removals are not seen by this instance.
	 */
	private transient Drawable icon = null;
	private transient Boolean installed = null;
	private transient Resources resources = null;

	/**
	 * On first use with an empty value, it reads the string from the target package's resources.
	 * Any failure is printed and leaves the value as it was.
	 */
	public String getLaunchActivity() {
		if (launchActivity == null || ("".equals(launchActivity))) {
			try {
				Resources resources = getResources();
				int resourceId = getResourceId("launch_activity_class", "string");
				launchActivity = resources.getString(resourceId);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return launchActivity;
	}

	public ComponentName getComponentName() {
		String launchActivity = getLaunchActivity();
		if (launchActivity == null || "".equals(launchActivity))
			return null;
		else
			return new ComponentName(getPackageName(), launchActivity);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * If neither package is installed, this returns a store-page intent. If a launch activity is
	 * known, it returns an explicit component intent. Otherwise it returns the package manager's
	 * launcher intent, which is null when the package has no launcher activity.
	 */
	public Intent getLaunchIntent() {
		String currentPackageName = getPackageName();
		Intent launchIntent;
		if (!isAvailable())
			launchIntent =  StoreIntents.getAppPageIntent(currentPackageName);
		else if (getComponentName() != null) {
			launchIntent = new Intent();
			launchIntent.setComponent(getComponentName());
		} else {
			launchIntent = getPackageLaunchIntent();
		}
		return launchIntent;
	}

	/**
	 * Same lazy lookup as getLaunchActivity, using the target package's app_name string resource.
	 */
	public String getAppName() {
		if (appName == null || ("".equals(appName))) {
			try {
				Resources resources = getResources();
				int resourceId = getResourceId("app_name", "string");
				appName = resources.getString(resourceId);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return appName;
	}

	// Uses the alternate package when one is set and the main package isn't installed
	public String getPackageName() {
		// With no alternate set, the stored package is returned without any package-manager query,
		// so this path works even before a context is set.
		if (getAlternatePackage() == null)
			return packageName;
		if (isPackageInstalled())
			return packageName;
		if (isAlternateInstalled())
			return alternatePackage;
		return alternatePackage;
	}

	private String getAlternatePackage(){
		return alternatePackage;

	}
	
	private Intent getPackageLaunchIntent() {
		return getContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
	}
	

	
	/**
	 * Looks the name up in the target package's resources, not this app's. A missing name gives id
	 * 0, so the caller's getString throws and lands in its catch block.
	 */
	private int getResourceId(String resourceName, String type) throws NameNotFoundException {
		return getResources().getIdentifier(resourceName, type, getPackageName());
	}

	/**
	 * Cached for whichever package getPackageName resolves on the first call. It throws
	 * NameNotFoundException when that package is absent.
	 */
	public Resources getResources() throws NameNotFoundException {
		if (resources == null) {
			String currentPackage = getPackageName();
			PackageManager packageManager = getContext().getPackageManager();
			resources = packageManager.getResourcesForApplication(currentPackage);
		}
		return resources;
	}

	private transient PackageInfo packageInfo = null;

	@Override
	public int hashCode() {
		return getPackageName().hashCode();
	}

	public boolean isAvailable() {
		return isPackageInstalled() || isAlternateInstalled();
	}

	/**
	 * Checks only the primary package: a NameNotFoundException from getPackageInfo means it is not
	 * installed, and the answer is cached.
	 */
	public boolean isPackageInstalled() {

		if (installed == null) {
			PackageManager pm = getContext().getPackageManager();
			boolean install = true;

			try {
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			} catch (NameNotFoundException e) {
				install = false;
			}

			installed = install;
		}

		return installed;

	}

	private transient Boolean alternateInstalled = null;

	/**
	 * A missing alternate counts as not installed and is cached the same way as a failed lookup.
	 */
	public boolean isAlternateInstalled() {

		if (alternateInstalled == null) {
			String alternatePackage = getAlternatePackage();
			boolean install = true;
			if (alternatePackage == null) {
				install = false;
			} else {
				PackageManager pm = getContext().getPackageManager();

				try {
					pm.getPackageInfo(alternatePackage, PackageManager.GET_ACTIVITIES);
				} catch (NameNotFoundException e) {
					install = false;
				}
			}

			alternateInstalled = install;

		}

		return alternateInstalled;

	}

	/**
	 * Each setter returns this so calls can be chained, as the context constructor does.
	 */
	public AutoAppInfo setLaunchActivity(String launchActivity) {
		this.launchActivity = launchActivity;
		return this;
	}

	public AutoAppInfo setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public AutoAppInfo setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	@Override
	public String toString() {
		// This may trigger the lazy resource lookup in getAppName.
		return getAppName();
	}
}
