/*
 * Shows a two-button Yes/No alert whose buttons run the given actions. The shorter overload passes
 * no No action, so No simply closes the dialog.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class YesNoDialog {

	public static void showYesNo(final Context context, String title, String message,
								 final Runnable actionYes) {
		showYesNo(context, title, message, actionYes, null);
	}

	public static void showYesNo(final Context context, String title, String message,
								 final Runnable actionYes,
								 final Runnable actionNo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton("Yes", new PositiveClickListener(actionYes));

		builder.setNegativeButton("No", new NegativeClickListener(actionNo));

		// builder.show creates and displays the dialog in one step, and the dialog itself is not
		// returned.
		builder.show();
	}

}
