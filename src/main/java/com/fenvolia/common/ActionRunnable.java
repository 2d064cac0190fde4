/*
 * Runnable that passes the key-value list it holds to its thread's callback, on whichever thread
 * it is run or posted.
 */
package com.fenvolia.common;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ActionRunnable implements Runnable {
	final ActionThread thread;
	final KeyValueList data;

	ActionRunnable(ActionThread thread, KeyValueList data) {
		this.thread = thread;
		this.data = data;
	}

	@Override
	public void run() {
		thread.callback.run(data);
	}
}
