/*
 * Dialog click listener that runs its action, if one was given, whichever button was clicked.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class RunClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	RunClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.action != null)
			this.action.run();
	}
}
