/*
 * Start step of a blocking confirm: doOnStart posts the dialog to the main thread and returns true
 * at once, leaving the result to be set later by the dialog's Ok or Cancel action.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.TaskArgs;

public class ConfirmStartTask extends CallableTask{
    public ConfirmStartTask(ConfirmArgs args) {
        super(args);
    }


    @Override
    protected boolean doOnStart(TaskArgs args) {
        return startConfirm((ConfirmArgs)args);
    }

    protected boolean startConfirm(ConfirmArgs args) {
        new MainThreadPoster().post(new ShowConfirmRunnable(this, args));
        return true;
    }
}
