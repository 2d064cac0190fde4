/*
 * Shows apps in a four-column grid dialog. The two-argument show first collects the installed apps
 * behind a progress dialog. The four-argument show displays a ready list; when the context is not
 * an Activity it defers through HelperActivity, because an AlertDialog needs an Activity window.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.activity.HelperActivity;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.ProgressDialogHelper;

public class InstalledAppsDialog extends AppListDialogBase<GridView> {

	InstalledAppsDialog(Activity activity) {
		super(activity);
	}

	public static void show(final Context context, final Callback<AppItem> callback) {
		final AppItemList items = new AppItemList();
		ProgressDialogHelper.showAsync(context, "Please Wait", "Getting installed apps...", new InstalledAppsLoader(context, items, callback));
	}


	public static void show(final Context context, String title, final AppItemList items, Callback<AppItem> callback) {
		// isAssignableFrom on the runtime class is true for every Activity subclass, so any
		// Activity qualifies.
		boolean isActivity = Activity.class.isAssignableFrom(context.getClass());
		if (!isActivity)
			HelperActivity.runOnActivityReady(context, new AppsDialogStarter(title, items, isActivity, callback));
		else
			new InstalledAppsDialog((Activity) context).show(title, items, callback);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.dialog_grid;
	}

	@Override
	protected int getItemLayoutId() {
		return LayoutIds.dialog_grid_item;
	}

	@Override
	protected void configureListView(GridView gridView) {
		// Column width is in pixels: 100 px per column, four columns across.
		gridView.setColumnWidth(100);
		gridView.setNumColumns(4);
	}


}
