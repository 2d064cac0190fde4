/*
 * Shows an Ok-only message dialog, optionally running a callback when Ok is tapped. On the UI
 * thread it shows at once; from other threads it posts a ShowMessageRunnable, which ends up in
 * showMessageNow on the main thread.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;

public class MessageDialogs {
	public static void showMessage(final Context context,
								   final String title, final String message) {
		showMessageWithCallback(context, title, message, null);
	}

	public static void showMessageWithCallback(final Context context,
								   final String title, final String message, final Runnable callback) {
		if (AppLoader.isUiThread()) showMessageNow(context, title, message, callback);
		else {
			new MainThreadPoster().post(new ShowMessageRunnable(context, title, message,callback));
		}
	}

	static void showMessageNow(final Context context,
							   final String title, final String message, final Runnable callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Ok", new OptionalOkClickListener(callback));
		try {
			// Any failure to show is printed and swallowed, and the callback then never runs; Back
			// also dismisses without running it.
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
