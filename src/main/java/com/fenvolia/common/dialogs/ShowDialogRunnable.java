/*
 * Main-thread step of ShowDialogStartTask: it opens InputDialog's text input from the stored args
 * and turns the String the dialog reports, or a null on cancel, into the task result.
 */
package com.fenvolia.common.dialogs;

class ShowDialogRunnable implements Runnable
{
    final ShowDialogStartTask task;
    final DialogArgs args;

    ShowDialogRunnable(final ShowDialogStartTask task, final DialogArgs args)
    {

        this.task = task;
        this.args = args;
    }

    @Override
    public void run()
    {
        InputDialog.showTextInput(args.context, args.title, args.message, args.defaultText, new SetResultCallback(this), new CancelResultRunnable(this), false, args.icon);
    }


}
