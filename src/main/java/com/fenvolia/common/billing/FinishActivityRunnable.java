/*
 * Finishes the activity held by the owning PurchaseCheckListener when run.
 */
package com.fenvolia.common.billing;

class FinishActivityRunnable implements Runnable {
    final PurchaseCheckListener owner;

    FinishActivityRunnable(PurchaseCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
