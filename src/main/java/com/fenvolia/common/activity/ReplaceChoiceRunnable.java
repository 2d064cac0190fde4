/*
 * Handler for the "Replace" choice: it sets replaceSelected so deliverPaths drops the existing
 * preference text, then runs the pending action.
 */
package com.fenvolia.common.activity;

class ReplaceChoiceRunnable implements Runnable {
    final AddOrReplaceRunnable addOrReplace;

    ReplaceChoiceRunnable(AddOrReplaceRunnable r) {
        this.addOrReplace = r;
    }

    @Override
    public void run() {
        addOrReplace.callback.chooser.replaceSelected = true;
        addOrReplace.runnable.run();
    }
}
