/*
 * Trial button action of the trial dialog: it calls buyFullVersion on the buy activity, reached
 * through the parent listener's owner.
 */
package com.fenvolia.common.billing;

class TrialRunnable implements Runnable {
    final PurchaseResultListener parent;
    TrialRunnable(PurchaseResultListener parent) {
      this.parent = parent;
   }

    @Override
    public void run() {
        this.parent.owner.activity.buyFullVersion();
    }
}
