/*
 * Start step of a text-input task: doOnStart posts ShowDialogRunnable to the main thread and
 * returns true at once; the result is set later by SetResultCallback or CancelResultRunnable.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.TaskArgs;

public class ShowDialogStartTask extends CallableTask
{
    public ShowDialogStartTask(DialogArgs args)
    {
        super(args);
    }

    @Override
    protected boolean doOnStart(TaskArgs args)
    {
        return startDialog((DialogArgs)args);
    }

    protected boolean startDialog(DialogArgs args)
    {
        new MainThreadPoster().post(new ShowDialogRunnable(this, args));
        return true;
    }
}
