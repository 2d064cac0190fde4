/*
 * Runs as the progress dialog's task. It gets the installed apps, closes the progress dialog and
 * appends each entry as an InstalledAppItem to the shared list. It then shows that list.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.Context;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.KeyValue;
import com.fenvolia.common.KeyValueList;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.ProgressDialogHelper;

final class InstalledAppsLoader implements Callback {
	final Context context;
	final AppItemList items;
	final Callback callback;

	InstalledAppsLoader(Context context, AppItemList items, Callback callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void run(Object input) {
		loadApps((ProgressDialogHelper) input);
	}

	public void loadApps(ProgressDialogHelper progressDialog) {
		KeyValueList installedApps = AppLoader.getInstalledApps(context, false, false);
		progressDialog.dismiss();
		for (KeyValue keyValue : installedApps) {
			// Each entry's value becomes the label and its name the package name, matching the
			// InstalledAppItem(label, packageName) order.
			InstalledAppItem item = new InstalledAppItem(keyValue.getValue(), keyValue.getName());
			items.add(item);
		}
		InstalledAppsDialog.show(context, "Installed Apps", items, callback);
	}
}
