/*
 * Handles the inventory query made before a purchase on the buy screen. It first dismisses the
 * progress dialog. A failed query reports the error and finishes. If a full or fullsub purchase
 * already exists it unlocks at once; otherwise it moves on to buying. Buying either offers a
 * trial-or-purchase choice through TrialRunnable and PurchaseRetryRunnable, or calls startPurchase
 * directly, which routes to unlockViaAutoApps or to the in-app purchase flow.
 */
package com.fenvolia.common.billing;

import android.widget.Toast;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.SafeAlertDialog;

class PurchaseResultListener implements InventoryFinishedListener {
    final PurchaseCheckListener owner;
    PurchaseResultListener(PurchaseCheckListener owner) {
      this.owner = owner;
   }

    @Override
    public void onQueryInventoryFinished(InAppResult result, InAppInventory inventory) {
        boolean isFullVersion = false;
        AppLoader.dismissDialog(this.owner.activity.progressDialog);
        String message;
        if (result.isFailure()) {
            message = "Purchase not successful... " + result.getMessage();
            Toast.makeText(this.owner.activity.activity, message, Toast.LENGTH_SHORT).show();
            this.owner.activity.logStatus(message);
            this.owner.activity.finish();
        } else {
            isFullVersion = inventory.hasPurchase("full") || inventory.hasPurchase("fullsub");
            // Saved after every successful query, so a missing purchase also clears a stored full
            // flag.
            LiteStatus.setFullVersion(this.owner.activity.activity, isFullVersion);
            if (isFullVersion) {
                message = "Full version already bought. Unlocking...";
                Toast.makeText(this.owner.activity.activity, message, Toast.LENGTH_LONG).show();
                this.owner.activity.logStatus(message);
                this.owner.activity.finish();
            } else {
                // Created before branching, so the direct path and the dialog's Purchase button
                // use the same listener.
                PurchaseFinishedListener purchaseFinishedListener = this.owner.activity.createPurchaseListener();
                if (this.owner.subscriptionOption) {
                    SafeAlertDialog.showDialog(this.owner.activity.activity, "Trial", "Would you like to trial the app and unlock it for free for " + this.owner.subscriptionNumberOfDays + " days?\n\nAfter the " + this.owner.subscriptionNumberOfDays + " days are up you can either subscribe to the app for a monthly fee, or simply buy the unlock key to activate it permanently.", "Trial", "Purchase", new TrialRunnable(this), new PurchaseRetryRunnable(this, purchaseFinishedListener));
                } else {
                    this.startPurchase(this.owner.throughAutoApps, purchaseFinishedListener);
                }
            }

        }
    }

    public void startPurchase(boolean throughAutoApps, PurchaseFinishedListener purchaseFinishedListener) {
        if (throughAutoApps) {
            this.owner.activity.unlockViaAutoApps();
        } else {
            // Starts a purchase only for the one-off sku "full" with request code 10001; "fullsub"
            // is recognized when checking but never bought here.
            this.owner.activity.billingHelper.launchPurchaseFlow(this.owner.activity.activity, "full", 10001, purchaseFinishedListener, "", false);
        }

    }
}
