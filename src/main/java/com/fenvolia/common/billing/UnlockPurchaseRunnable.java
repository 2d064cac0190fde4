/*
 * Chooses how the unlock is offered after the user confirms. When offerTrial is true, the purchase
 * dialog always opens with the trial flag set. Otherwise a null package name shows the
 * full-version confirm, handled by BuyConfirmCallback and BuyCancelCallback. A named package opens
 * the purchase dialog without a trial.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.dialogs.ConfirmDialogs;

class UnlockPurchaseRunnable implements Runnable {
    final UnlockPromptCallback parent;
    final String packageName;
    UnlockPurchaseRunnable(UnlockPromptCallback parent, String packageName) {
      this.parent = parent;
      this.packageName = packageName;
   }
   
    @Override
    public void run() {
        if(parent.activity.offerTrial()){
            ActivityBuyFullVersion.showPurchaseDialog(this.parent.activity, packageName, this.parent.activity.getPublicKey(), true, parent.activity.getNumberOfTrialDays(), parent.activity.shouldPurchaseThroughAutoApps());
        } else {
            // Null means there is no separate full-version app, so the confirm leads to buying
            // inside this app.
            if (packageName == null) {
                ConfirmDialogs.showCallbackConfirm(this.parent.activity, "Full Version", this.parent.activity.getFullVersionSentence(), new BuyConfirmCallback(this), new BuyCancelCallback(this));
            } else {
                ActivityBuyFullVersion.showPurchaseDialog(this.parent.activity, packageName, this.parent.activity.getPublicKey(), false, parent.activity.getNumberOfTrialDays(), parent.activity.shouldPurchaseThroughAutoApps());
            }
        }

    }
}
