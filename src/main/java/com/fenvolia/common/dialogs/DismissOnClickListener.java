/*
 * View click listener for the ad dialog's OK button. It dismisses the dialog, which in turn
 * triggers the dismiss action.
 */
package com.fenvolia.common.dialogs;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	final AdDialog adDialog;

	DismissOnClickListener(AdDialog adDialog) {
		this.adDialog=adDialog;
	}

	@Override
	public void onClick(View control) {
		adDialog.dismiss();
	}
}
