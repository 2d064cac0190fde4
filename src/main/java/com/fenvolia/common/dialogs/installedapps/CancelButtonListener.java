/*
 * Closes the app list dialog when its Cancel button is pressed, passing the dialog to
 * AppLoader.dismissDialog.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.DialogInterface;

import com.fenvolia.common.AppLoader;

class CancelButtonListener implements DialogInterface.OnClickListener {
	final ShowListDialogTask owner;

	CancelButtonListener(ShowListDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppLoader.dismissDialog(dialog);
	}
}
