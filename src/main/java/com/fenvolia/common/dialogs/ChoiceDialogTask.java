/*
 * Synchronous task type pairing choice dialog parameters with a Choice result, started by a
 * ChoiceDialogRunner.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.SyncTask;

class ChoiceDialogTask extends SyncTask<ChoiceDialogParams, Void, Choice, ChoiceDialogRunner> {

	public ChoiceDialogTask(ChoiceDialogRunner startTask) {
		super(startTask);
	}
}
