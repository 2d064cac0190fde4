/*
 * Task that, when started, posts a single-choice dialog to the main thread and returns at once.
 * The chosen result is set later by the dialog's callbacks.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.TaskArgs;

public class ChoiceDialogRunner extends CallableTask {

	@Override
	protected boolean doOnStart(TaskArgs args) {
		return showDialog((ChoiceDialogParams) args);
	}

	public ChoiceDialogRunner(ChoiceDialogParams params) {
		super(params);
	}

	protected boolean showDialog(final ChoiceDialogParams args) {
		new MainThreadPoster().post(new ShowChoiceDialogRunnable(this, args));
		return true;
	}

}
