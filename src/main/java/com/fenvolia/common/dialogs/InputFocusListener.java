/*
 * Forces the soft keyboard to show when the input field gains focus, by switching the dialog
 * window's soft input mode. Losing focus changes nothing.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

final class InputFocusListener implements View.OnFocusChangeListener {
	final AlertDialog alertDialog;

	InputFocusListener(AlertDialog alertDialog) {
		this.alertDialog=alertDialog;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			alertDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
