/*
 * Runs the stored action, if non-null, when a dialog button is clicked. The dialog and the button
 * index are ignored.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	DismissClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.action != null)
			this.action.run();
	}
}
