/*
 * Thread that sleeps for delayMillis, then runs the given runnable either on itself or posted to
 * the main thread through MainThreadPoster, depending on postToMain.
 */
package com.fenvolia.common;

final class DelayedRunnableThread extends Thread {
	final int delayMillis;
	final boolean postToMain;
	final Runnable runnable;

	DelayedRunnableThread(int delayMillis, boolean postToMain, Runnable runnable) {
		this.delayMillis = delayMillis;
		this.postToMain = postToMain;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			// An interrupt ends the sleep early and is swallowed, so the runnable still runs, only
			// sooner.
			Thread.sleep(delayMillis);
		} catch (InterruptedException e1) {

		}
		if (postToMain) {
			new MainThreadPoster().post(runnable);
		} else {
			runnable.run();
		}
	}
}
