/*
 * Purchase button action of the trial dialog: it calls startPurchase on the parent listener with
 * the owner's throughAutoApps choice and the listener captured when the dialog was built.
 */
package com.fenvolia.common.billing;

class PurchaseRetryRunnable implements Runnable {
    final PurchaseResultListener parent;
    final PurchaseFinishedListener purchaseListener;
    PurchaseRetryRunnable(PurchaseResultListener parent, PurchaseFinishedListener purchaseListener) {
      this.parent = parent;
      this.purchaseListener = purchaseListener;
   }

    @Override
    public void run() {
        this.parent.startPurchase(this.parent.owner.throughAutoApps, this.purchaseListener);
    }
}
