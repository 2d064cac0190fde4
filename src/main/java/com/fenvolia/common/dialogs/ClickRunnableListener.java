/*
 * Dialog click listener that runs its action whichever button is clicked, and skips a null action.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class ClickRunnableListener implements DialogInterface.OnClickListener {
	final Runnable action;

	ClickRunnableListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.action != null)
			this.action.run();
	}
}
