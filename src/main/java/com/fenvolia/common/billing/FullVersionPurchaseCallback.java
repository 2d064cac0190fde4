/*
 * Receives the result of a purchase flow started from ActivityBuyFullVersion. A failure shows a
 * short toast with the result message. A success for sku "full" or "fullsub" shows a success
 * dialog and stores the full flag through LiteStatus, while any other successful sku changes
 * nothing. Every path ends by finishing the buy activity.
 */
package com.fenvolia.common.billing;

import android.widget.Toast;

import com.fenvolia.common.dialogs.MessageDialogs;

class FullVersionPurchaseCallback implements PurchaseFinishedListener {
    final ActivityBuyFullVersion activity;
    FullVersionPurchaseCallback(ActivityBuyFullVersion activity) {
      this.activity = activity;
   }

    @Override
    public void onPurchaseFinished(InAppResult result, InAppPurchase purchase) {
        if (result.isFailure()) {
            Toast.makeText(this.activity.activity, "Purchase not successful... " + result.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (purchase.getSku().equals("full") || purchase.getSku().equals("fullsub")) {
            MessageDialogs.showMessage(this.activity.activity, "Success!", "You are now running the full version!");
            LiteStatus.setFullVersion(this.activity.activity, true);
        }

        this.activity.finish();
    }
}
