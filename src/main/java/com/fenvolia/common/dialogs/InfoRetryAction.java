/*
 * Retry hook passed to the help page request. It receives the retry number and takes no action.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.web.HttpRequest.HttpRequestRetryAction;

class InfoRetryAction implements HttpRequestRetryAction {
	final InfoLoadThread infoThread;

	InfoRetryAction(InfoLoadThread infoThread) {
		this.infoThread=infoThread;
	}

	@Override
	public void doAction(int retryNumber) {

	}
}
