/*
 * Background thread that loads the installed-app list through AppLoader.getAllInstalledApps, wraps
 * it in an ActionRunnable, and delivers it to the callback. The useMainThread flag decides where
 * delivery happens: it is either posted to the main thread through MainThreadPoster or run
 * directly on this thread.
 */
package com.fenvolia.common;

import android.content.Context;

import com.fenvolia.common.callback.Callback;

@SuppressWarnings({ "rawtypes", "unchecked" })
final class ActionThread extends Thread {
	final Context context;
	final Callback callback;
	final boolean useMainThread;

	ActionThread(Context context, Callback callback, boolean useMainThread) {
		this.context = context;
		this.callback = callback;
		this.useMainThread = useMainThread;
	}

	@Override
	public void run() {
		// The app query always runs here, off the caller's thread, before delivery is chosen.
		KeyValueList data  = AppLoader.getAllInstalledApps(context);
		Runnable action = new ActionRunnable(this, data);
		if (useMainThread)
			new MainThreadPoster().post(action);
		else
			action.run();

	}
}
