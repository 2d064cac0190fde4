/*
 * Close-button handler for InstructionsDialog: it dismisses the dialog, stores a checked
 * don't-show box in Prefs, and then runs the dialog's close action.
 */
package com.fenvolia.common.dialogs;

import android.view.View;
import android.widget.CheckBox;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.ViewIds;

class CloseClickListener implements View.OnClickListener {
    final InstructionsDialog dialog;
    final String dontShowKey;
	CloseClickListener(InstructionsDialog dialog, String dontShowKey){
		this.dialog = dialog;
		this.dontShowKey = dontShowKey;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CheckBox cb = (CheckBox)dialog.findViewById(ViewIds.checkboxDontShow);
		if (cb.isChecked()) {
			// Storing false under the key makes InstructionsDialog.shouldShow return false, so
			// later show calls skip the dialog and go straight to the close action.
			Prefs.putBoolean(dialog.getContext(), dontShowKey, false);
		}
		dialog.runCloseAction();
	}
}
