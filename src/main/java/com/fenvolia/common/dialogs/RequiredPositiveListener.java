/*
 * Positive-button listener for SafeAlertDialog; its runnable is called without a check and must
 * not be null.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

final class RequiredPositiveListener implements DialogInterface.OnClickListener {
	final Runnable callback;

	RequiredPositiveListener(Runnable callback) {
		this.callback = callback;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.run();
	}
}
