/*
 * Shows a title, a message and three labelled buttons, each tied to its own runnable.
 * showThreeChoices does not show anything itself; it posts a ThreeChoicesRunnable carrying every
 * argument through MainThreadPoster, while createDialog builds and shows the dialog directly.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.fenvolia.common.MainThreadPoster;

public class Dialog3Choices {
	public enum ThreeChoices {
		One, Two, Three
	}
	public static void showThreeChoices(final Context context, final String title, final String message, final String choice1, final String choice2, final String choice3, final Runnable runYes, final Runnable runNo, final Runnable runCancel)
	{
		new MainThreadPoster().post(new ThreeChoicesRunnable(context, title, message, choice1, choice2, choice3, runYes, runNo, runCancel));
	}

	static AlertDialog createDialog(Context context, String title, String message, String choice1, String choice2, String choice3, Runnable runYes, Runnable runNo, Runnable runCancel)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// choice1 becomes the positive button with runYes, choice2 the negative button with runNo,
		// and choice3 the neutral button with runCancel.
		builder.setPositiveButton(choice1, new ClickRunnableListener(runYes));
		builder.setNegativeButton(choice2, new ActionClickListener(runNo));
		builder.setNeutralButton(choice3, new RunClickListener(runCancel));
		// builder.show() is not guarded here, so a failure to show propagates to the caller.
		return builder.show();
	}
}
