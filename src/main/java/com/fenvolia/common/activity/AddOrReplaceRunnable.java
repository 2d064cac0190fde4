/*
 * Runs on the main thread before a browse action and decides whether to ask "Add or Replace" first
 * or to run the action directly.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.dialogs.SafeAlertDialog;

class AddOrReplaceRunnable implements Runnable {
    final ChooserCallback callback;
    final Runnable runnable;

    AddOrReplaceRunnable(ChooserCallback cb, Runnable r) {
        this.callback = cb;
        this.runnable = r;
    }

    @Override
    public void run() {
        // hasPreference must come first because hasText dereferences the preference. The dialog
        // appears only with non-empty text and appending enabled; otherwise replaceSelected keeps
        // its value.
        if (callback.chooser.hasPreference() && callback.chooser.hasText() && callback.chooser.isAppendExisting()) {
            SafeAlertDialog.showDialog(callback.chooser.activity, "Add or Replace", "Add file or replace selected files?", "Add", "Replace", new AddChoiceRunnable(this), new ReplaceChoiceRunnable(this));
        } else {
            runnable.run();
        }
    }
}
