/*
 * Asks "Browse for files?": Yes runs the chooser runnable and No does nothing. When Ipack is
 * enabled, a third "Ipack Icons" choice runs the stored ActivityStarter through
 * NestedForwardRunnable.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.dialogs.Dialog3Choices;
import com.fenvolia.common.dialogs.SafeAlertDialog;

class BrowseDialogRunnable implements Runnable {
    final FilePicker picker;
    final Runnable runnable;
    final Runnable starter;

    BrowseDialogRunnable(FilePicker c, Runnable r, Runnable s) {
        this.picker = c;
        this.runnable = r;
        this.starter = s;
    }

    @Override
    public void run() {
        if (picker.ipackEnabled) {
            Dialog3Choices.showThreeChoices(picker.activity, "Find files", "Browse for files?", "Yes", "No", "Ipack Icons", runnable, null, new NestedForwardRunnable(this));
        } else {
            SafeAlertDialog.showDialog(picker.activity, "Find files", "Browse for files?", "Yes", "No", runnable, null);
        }
    }
}
