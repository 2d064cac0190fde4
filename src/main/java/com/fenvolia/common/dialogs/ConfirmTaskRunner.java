/*
 * Binds SyncTask to ConfirmArgs input and a Boolean result for ConfirmStartTask; all behavior is
 * inherited.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.SyncTask;

class ConfirmTaskRunner extends SyncTask<ConfirmArgs, Void, Boolean, ConfirmStartTask> {

    public ConfirmTaskRunner(ConfirmStartTask startTask) {
        super(startTask);
    }

}
