/*
 * Handler for the "Add" choice: it clears replaceSelected so deliverPaths keeps the existing
 * preference text, then runs the pending action.
 */
package com.fenvolia.common.activity;

class AddChoiceRunnable implements Runnable {
    final AddOrReplaceRunnable addOrReplace;

    AddChoiceRunnable(AddOrReplaceRunnable r) {
        this.addOrReplace = r;
    }

    @Override
    public void run() {
        addOrReplace.callback.chooser.replaceSelected = false;
        addOrReplace.runnable.run();
    }
}
