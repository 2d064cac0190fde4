/*
 * Ok-button handler for InstructionsDialog that runs its required action and leaves the dialog
 * open.
 */
package com.fenvolia.common.dialogs;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final InstructionsDialog dialog;
	final Runnable action;

	OkClickListener(InstructionsDialog dialog, Runnable action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		action.run();
	}
}
