package com.fenvolia.common.activity;

/**
 * Opens the file chooser with the owner's launcher when run.
 */
class ResultDispatcher implements Runnable{
    final ChooserRunnable owner;

    ResultDispatcher(ChooserRunnable owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.picker.browseWith(owner.launcher);
    }
}
