package com.fenvolia.common.dialogs;

import com.fenvolia.common.callback.Callback;

/**
 * Callback that receives the picked Choice from the dialog and hands it to the runner as the task
 * result.
 */
class ChoiceResultHandler implements Callback {

	final ShowChoiceDialogRunnable parent;

	ChoiceResultHandler(ShowChoiceDialogRunnable parent) {
		this.parent=parent;
	}

	@Override
	public void run(Object o) {
		onResult((Choice) o);
	}

	public void onResult(Choice result) {
		parent.runner.setResult(result);
	}
}
