/*
 * Handles the positive button of the full-version confirm dialog. It dismisses the dialog and
 * launches ActivityBuyFullVersion with the activity's public key and its
 * shouldPurchaseThroughAutoApps choice, reaching the activity through UnlockPurchaseRunnable and
 * its UnlockPromptCallback parent.
 */
package com.fenvolia.common.billing;

import android.content.DialogInterface;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;

class BuyConfirmCallback implements Callback {
    final UnlockPurchaseRunnable task;
    BuyConfirmCallback(UnlockPurchaseRunnable task) {
      this.task = task;
   }
    @Override
    public void run(Object dialog) {
        this.onConfirmed((DialogInterface) dialog);
    }

    public void onConfirmed(DialogInterface dialog) {
        AppLoader.dismissDialog(dialog);
        ActivityBuyFullVersion.launch(this.task.parent.activity, this.task.parent.activity.getPublicKey(), this.task.parent.activity.shouldPurchaseThroughAutoApps());
    }
}
