/*
 * Shows and dismisses an indeterminate ProgressDialog by posting both steps through
 * MainThreadPoster. The helper is the state the two steps share: ShowProgressRunnable reads
 * cancelable and stores the dialog in progressDialog, and DismissProgressRunnable later dismisses
 * whatever that field holds. showAsync also starts a CallbackThread that hands the helper to a
 * callback, which can call dismiss once its work is done.
 */
package com.fenvolia.common.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;

public class ProgressDialogHelper {
	/**
	 * Set by ShowProgressRunnable when it runs; it stays null before then, or if showing failed.
	 */
	ProgressDialog progressDialog;
	boolean cancelable;
	private MainThreadPoster runner;
	
	public static ProgressDialogHelper show(final Context context,
			final String title, final String message) {
		return show(context, title, message, false);
	}

	public static ProgressDialogHelper show(final Context context,
			final String title, final String message, boolean cancelable) {
		ProgressDialogHelper pdh = new ProgressDialogHelper();
		pdh.setCancelable(cancelable);
		return pdh.showInternal(context, title, message);
	}
	
	public static ProgressDialogHelper showAsync(final Context context,
			final String title, final String message, Callback<ProgressDialogHelper> callback) {
		// showAsync never calls setCancelable, so its dialog uses the field's default of false.
		ProgressDialogHelper pdh = new ProgressDialogHelper().showInternal(context, title, message);
		CallbackThread thread = new CallbackThread(callback, pdh);
		thread.start();
		return pdh;
	}

	public ProgressDialogHelper(){
		this.runner = new MainThreadPoster();
	}

	private ProgressDialogHelper showInternal(final Context context,
			final String title, final String message) {
		this.runner.post(new ShowProgressRunnable(this,context, title, message));
		return this;
	}
	
	public void dismiss() {
		dismiss(null);
	}
	
	public void dismiss(Runnable callback) {
		// Posted like the show step, so the dismissal acts on whatever progressDialog holds when
		// the runnable executes.
		this.runner.post(new DismissProgressRunnable(this,callback));
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
}
