/*
 * Cancel button listener that dismisses the input dialog, so its dismiss listener then runs the
 * cancel action.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

import com.fenvolia.common.AppLoader;

final class InputCancelClickListener implements DialogInterface.OnClickListener {

	InputCancelClickListener() {}

	public void onClick(DialogInterface dialog, int whichButton) {
		AppLoader.dismiss(dialog);
	}
}
