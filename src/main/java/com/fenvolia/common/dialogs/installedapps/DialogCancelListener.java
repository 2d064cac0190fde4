/*
 * Reports a cancelled dialog, such as one closed with the back key, by running the owning task's
 * callback with null, so callbacks must accept a null selection.
 */
package com.fenvolia.common.dialogs.installedapps;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ShowListDialogTask owner;

	DialogCancelListener(ShowListDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.callback != null) owner.callback.run(null);
	}
}
