/*
 * Runs on the main thread to build and show the single-choice dialog. It wires the item callback
 * and the cancel handler so that either one completes the runner's result.
 */
package com.fenvolia.common.dialogs;

class ShowChoiceDialogRunnable implements Runnable {

	final ChoiceDialogRunner runner;
	final ChoiceDialogParams params;

	ShowChoiceDialogRunnable(ChoiceDialogRunner runner, ChoiceDialogParams params) {
		this.runner=runner;
		this.params=params;
	}

	@Override
	public void run() {
		new SingleChoiceDialog(params.context, params.label, params.choices, 0,true)
				.showWithItemCallback(new ChoiceResultHandler(this), new ShowChoiceCancelRunnable(this));
	}
}
