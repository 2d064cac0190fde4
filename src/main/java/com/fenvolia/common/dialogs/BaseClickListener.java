/*
 * Dialog click listener that ignores which button was pressed and tells the single-choice dialog
 * to report its current choice.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

class BaseClickListener implements DialogInterface.OnClickListener {

	final SingleChoiceDialog dialog;

	BaseClickListener(SingleChoiceDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    this.dialog.notifyChoice();
	}
}
