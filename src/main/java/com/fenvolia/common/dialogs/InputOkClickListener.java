package com.fenvolia.common.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fenvolia.common.callback.Callback;

final class InputOkClickListener implements DialogInterface.OnClickListener {
	final EditText editText;
	final Callback resultCallback;

	InputOkClickListener(EditText editText, Callback resultCallback) {
		this.editText=editText;
		this.resultCallback=resultCallback;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String text = editText.getText().toString();
		resultCallback.run(text);
		// Set after the callback, which may show another input dialog and so reset the flag, and
		// before the dialog closes, so the dismiss listener skips cancelAction.
		InputDialog.wasConfirmed = true;
	}
}
