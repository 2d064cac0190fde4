package com.fenvolia.common.activity;

/**
 * Passes the owner's current result to the owner's receiver when run.
 */
class ResultDispatcher implements Runnable{
    final ChooserRunnable owner;

    ResultDispatcher(ChooserRunnable owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.receiver.accept(owner.result);
    }
}
