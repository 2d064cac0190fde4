/*
 * Runs the Yes action on click. Unlike the No listener, it calls the action without a null check.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	PositiveClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.action.run();
	}
}
