/*
 * Uncaught-exception handler that first gives the throwable to a callback, then forwards the
 * thread and throwable to AppLoader.defaultExceptionHandler.
 */
package com.fenvolia.common;

import com.fenvolia.common.callback.Callback;

final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
	final Callback callback;

	ExceptionReporter(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		callback.run(ex);
		// This runs after the callback, so the report comes first. An exception thrown by the
		// callback would skip this forwarding.
		AppLoader.defaultExceptionHandler.uncaughtException(thread, ex);
	}
}
