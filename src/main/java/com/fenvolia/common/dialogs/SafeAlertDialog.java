/*
 * Shows a yes/no dialog with labels chosen by the caller and returns it, or returns null when the
 * window token is invalid.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

public class SafeAlertDialog
{
	public static AlertDialog showDialog(final Context context, String title, String message, String yesLabel, String noLabel, Runnable yes, Runnable no)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(yesLabel, new RequiredPositiveListener(yes));
		builder.setNegativeButton(noLabel, new DismissClickListener(no));
		try
		{
			// Only BadTokenException is caught; callers must handle the null return, while other
			// exceptions propagate.
			return builder.show();
		} catch (WindowManager.BadTokenException e)
		{

		}
		return null;
	}
}
