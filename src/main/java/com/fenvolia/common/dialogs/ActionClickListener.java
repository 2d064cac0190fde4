/*
 * Dialog button listener that runs the given action on click, and does nothing when the action is
 * null.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	ActionClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.action != null)
			this.action.run();
	}
}
