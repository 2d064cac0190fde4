/*
 * Shows a plain text toast with the given string and duration when run. The calling code picks the
 * thread by where it runs or posts this runnable.
 */
package com.fenvolia.common;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final Context context;
	final String toast;
	final int duration;

	ToastRunnable(Context context, String toast, int duration) {
		this.context = context;
		this.toast = toast;
		this.duration = duration;
	}

	@Override
	public void run() {
		// duration goes straight to makeText, which takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast.makeText(context, toast, duration).show();
	}
}
