/*
 * Third-choice action of the browse dialog: it runs the ActivityStarter stored on its
 * BrowseDialogRunnable.
 */
package com.fenvolia.common.activity;

class NestedForwardRunnable implements Runnable {
    final BrowseDialogRunnable browseDialog;

    NestedForwardRunnable(BrowseDialogRunnable b) {
        this.browseDialog = b;
    }

    @Override
    public void run() {
        browseDialog.starter.run();
    }
}
