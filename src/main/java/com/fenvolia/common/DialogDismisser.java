/*
 * Runnable that cancels and then dismisses a dialog, ignoring an IllegalArgumentException from
 * either call.
 */
package com.fenvolia.common;

import android.content.DialogInterface;

final class DialogDismisser implements Runnable {
	final DialogInterface dialog;

	DialogDismisser(DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			// Cancelling first lets any cancel listener fire before the dismiss.
			dialog.cancel();
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
		}
	}
}
