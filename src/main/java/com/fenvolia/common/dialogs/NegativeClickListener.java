/*
 * Runs the No action when its button is clicked, and does nothing when no action was given.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	NegativeClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.action != null)
			this.action.run();
	}
}
