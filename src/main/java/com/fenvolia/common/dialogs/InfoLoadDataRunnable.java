/*
 * Runs on the main thread to load fetched HTML into the info dialog's web view as UTF-8 text.
 */
package com.fenvolia.common.dialogs;

class InfoLoadDataRunnable implements Runnable {
	final InfoLoadThread infoThread;
	final String result;

	InfoLoadDataRunnable(InfoLoadThread infoThread, String result) {
		this.infoThread=infoThread;
		this.result=result;
	}

	@Override
	public void run() {
		infoThread.webView.loadData(result, "text/html; charset=UTF-8", null);
	}
}
