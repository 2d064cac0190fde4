/*
 * Runs the caller's action whenever the ad dialog is dismissed, by the OK button or otherwise. The
 * stored dialog reference is not used.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

class DismissRunnableListener implements DialogInterface.OnDismissListener {
	final AdDialog adDialog;
	final Runnable action;

	DismissRunnableListener(AdDialog adDialog, Runnable action) {
		this.adDialog=adDialog;
		this.action=action;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		action.run();
	}
}
