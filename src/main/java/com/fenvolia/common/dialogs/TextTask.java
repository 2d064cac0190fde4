/*
 * Synchronous task type whose String result is the text typed into the input dialog.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.SyncTask;

class TextTask extends SyncTask<DialogArgs, Void, String, ShowDialogStartTask> {

	public TextTask(ShowDialogStartTask startTask) {
		super(startTask);
	}
}
