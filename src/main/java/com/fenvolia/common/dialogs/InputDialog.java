/*
 * Shows a text input dialog that either blocks until a result arrives or reports the result
 * through callbacks. In the callback form, a shared static flag records whether Ok was pressed.
 * The flag is cleared before each dialog is shown, set by the Ok listener, and read and cleared by
 * the dismiss listener, which runs the cancel action only when the flag is false. Cancel, back and
 * any other dismissal without Ok therefore all count as cancelling.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.widget.EditText;

import com.fenvolia.common.activity.HelperActivity;
import com.fenvolia.common.callback.Callback;

public class InputDialog {
	static boolean wasConfirmed = false;

	public static String showTextInput(Context context, String title, String message, String textDefault) {
		return showTextInput(context, title, message, textDefault, (Drawable) null);
	}

	public static String showTextInput(Context context, String title, String message, String textDefault, Drawable icon) {
		String result;
		// A null context yields null without showing anything.
		if (context == null) {
			result = null;
		} else {
			boolean isActivity = Activity.class.isAssignableFrom(context.getClass());
			Context dialogContext;
			// a helper activity hosts the dialog when the context is not an activity
			if (!isActivity) {
				dialogContext = HelperActivity.getActivity(context);
			} else {
				dialogContext = context;
			}
			// Waits on the dialog task for the typed text.
			result = new TextTask(new ShowDialogStartTask(new DialogArgs(dialogContext, title, message, textDefault, icon))).getNoExceptions();
			// The helper activity was created only to host this dialog, so it is closed once the
			// result is in.
			if (!isActivity) {
				((Activity) dialogContext).finish();
			}
		}
		return result;
	}

	public static AlertDialog showTextInput(Context context, String title,
											String message, String textDefault, Callback<String> resultCallback) {
		return showTextInput(context, title, message, textDefault, resultCallback,
				null);
	}

	public static AlertDialog showTextInput(Context context, String title,
											String message, String textDefault, Callback<String> resultCallback,
											Runnable cancelAction) {
		return showTextInput(context, title, message, textDefault, resultCallback,
				cancelAction, false);
	}

	public static AlertDialog showTextInput(Context context, String title,
											String message, String textDefault, Callback<String> resultCallback,
											Runnable cancelAction, boolean password) {
		return showTextInput(context, title, message, textDefault, resultCallback,
				cancelAction, password, null);
	}

	/**
	 * The shorter overloads land here with a null cancelAction, no password masking and no icon.
	 */
	public static AlertDialog showTextInput(Context context, String title,
											String message, String textDefault, Callback<String> resultCallback,
											Runnable cancelAction, boolean password, Drawable icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		final EditText editText = new EditText(context);
		// The password variation needs the text class bit as well to form a valid input type.
		if (password)
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
		if (icon != null)
			builder.setIcon(icon);
		builder.setView(editText);
		// The flag is cleared before the listeners are attached, so a value left from an earlier
		// dialog cannot suppress this dialog's cancel action.
		wasConfirmed = false;
		builder.setPositiveButton("Ok", new InputOkClickListener(editText, resultCallback));

		builder.setNegativeButton("Cancel", new InputCancelClickListener());
		if (textDefault != null) {
			editText.setText(textDefault);
			// Selecting the default text on focus lets the first keystroke replace it.
			editText.setSelectAllOnFocus(true);
		}
		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnDismissListener(new InputDismissListener(cancelAction));
		editText.setOnFocusChangeListener(new InputFocusListener(alertDialog));
		alertDialog.show();
		return alertDialog;
	}

}
