/*
 * Holds the arguments of InstalledAppsDialog.show until an Activity is available. run receives
 * that Activity and shows the dialog on it, wrapping the caller's callback in an
 * AppSelectionCallback.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.app.Activity;

import com.fenvolia.common.callback.Callback;

final class AppsDialogStarter implements Callback {
	final String title;
	final AppItemList items;
	final boolean isActivity;
	final Callback callback;

	AppsDialogStarter(String title, AppItemList items, boolean isActivity, Callback callback) {
		this.title = title;
		this.items = items;
		this.isActivity = isActivity;
		this.callback = callback;
	}

	@Override
	public void run(Object input) {
		showDialog((Activity) input);
	}

	public void showDialog(Activity activity) {
		new InstalledAppsDialog(activity).show(title, items, new AppSelectionCallback(this, activity));
	}
}
