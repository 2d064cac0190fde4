/*
 * Runs the cancel action on any dismissal that Ok did not precede, then clears the shared flag for
 * the next dialog.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class InputDismissListener implements DialogInterface.OnDismissListener {
	final Runnable cancelAction;

	InputDismissListener(Runnable cancelAction) {
		this.cancelAction=cancelAction;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!InputDialog.wasConfirmed && cancelAction != null)
			cancelAction.run();
		InputDialog.wasConfirmed = false;
	}
}
