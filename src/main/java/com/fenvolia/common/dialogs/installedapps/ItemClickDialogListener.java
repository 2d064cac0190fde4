/*
 * Handles a tap in the app grid: it passes the tapped item to the callback and then closes the
 * dialog.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolia.common.AppLoader;

class ItemClickDialogListener implements AdapterView.OnItemClickListener {
	final ShowListDialogTask owner;
	final AlertDialog dialog;

	ItemClickDialogListener(ShowListDialogTask owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same AppItemList the adapter was built on, so it maps straight
		// to the tapped item.
		AppItem appItem = owner.items.get(position);
		if (owner.callback != null) owner.callback.run(appItem);
		AppLoader.dismissDialog(dialog);
	}
}
