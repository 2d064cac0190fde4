/*
 * Cancel handler that completes the runner's task with a null result.
 */
package com.fenvolia.common.dialogs;

class ShowChoiceCancelRunnable implements Runnable {

	final ShowChoiceDialogRunnable parent;

	ShowChoiceCancelRunnable(ShowChoiceDialogRunnable parent) {
		this.parent=parent;
	}

	@Override
	public void run() {
		parent.runner.setResult(null);
	}
}
