/*
 * Runs the given action when a single-choice dialog button is clicked, whichever button it is. The
 * stored dialog reference is not used.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;

class RunnableClickListener implements DialogInterface.OnClickListener {

	final SingleChoiceDialog dialog;
	final Runnable action;

	RunnableClickListener(SingleChoiceDialog dialog, Runnable action) {
		this.dialog=dialog;
		this.action=action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    action.run();
	}
}
