/*
 * Runs the given action when the single-choice dialog is cancelled, for example by back. The
 * stored dialog reference is not used.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

class RunnableCancelListener implements DialogInterface.OnCancelListener {

	final SingleChoiceDialog dialog;
	final Runnable action;

	RunnableCancelListener(SingleChoiceDialog dialog, Runnable action) {
		this.dialog=dialog;
		this.action=action;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		action.run();
	}
}
