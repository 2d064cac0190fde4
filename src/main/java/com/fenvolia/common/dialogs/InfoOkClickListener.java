/*
 * Closes the info dialog when its OK button is pressed, passing the dismissal to AppLoader.
 */
package com.fenvolia.common.dialogs;

import android.view.View;

import com.fenvolia.common.AppLoader;

class InfoOkClickListener implements View.OnClickListener {
	final InfoDialog infoDialog;

	InfoOkClickListener(InfoDialog infoDialog) {
		this.infoDialog=infoDialog;
	}

	@Override
	public void onClick(View button) {
		AppLoader.dismiss(infoDialog);
	}
}
