/*
 * Builds and shows the app list dialog for an AppListDialogBase. It inflates the subclass layout
 * and fills its list view through an AppListAdapter. It then wires cancel and item-click handling
 * to the title, items and callback kept here.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.fenvolia.common.ViewIds;
import com.fenvolia.common.callback.Callback;

class ShowListDialogTask implements Runnable {
	final AppListDialogBase owner;
	final String title;
	final AppItemList items;
	final Callback callback;

	ShowListDialogTask(AppListDialogBase owner, String title, AppItemList items, Callback callback) {
		this.owner = owner;
		this.title = title;
		this.items = items;
		this.callback = callback;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle(title);

		View inflate = LayoutInflater.from(owner.activity).inflate(owner.getLayoutId(), null, false);
		AbsListView gridView = (AbsListView) inflate.findViewById(ViewIds.listView);
		// The adapter is built with useHtml false, so labels appear as plain text.
		gridView.setAdapter(new AppListAdapter(owner.activity, items, owner.getItemLayoutId(), false));
		owner.configureListView(gridView);

		builder.setView(inflate);
		builder.setNegativeButton("Cancel", new CancelButtonListener(this));
		builder.setCancelable(true);
		builder.setOnCancelListener(new DialogCancelListener(this));
		AlertDialog dialog = builder.show();
		// The click listener is attached only after show because it needs the AlertDialog that
		// show returns.
		gridView.setOnItemClickListener(new ItemClickDialogListener(this, dialog));
	}

}
