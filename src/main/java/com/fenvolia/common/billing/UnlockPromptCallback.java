/*
 * Runs after the lite check that follows closing ads. When the app is still lite, it asks "Unlock
 * app now?" and on confirm runs UnlockPurchaseRunnable with the activity's separate full-version
 * package name, which may be null. A full result shows nothing.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.ConfirmDialogs;

class UnlockPromptCallback implements Callback {
    final BillingTaskerActivity activity;
    UnlockPromptCallback(BillingTaskerActivity activity) {
      this.activity = activity;
   }
    @Override
    public void run(Object result) {
        this.onUnlockChecked((Boolean) result);
    }

    public void onUnlockChecked(Boolean isLite) {
        if (isLite) {
            String separateFullVersionPackageName = this.activity.getSeparateFullVersionPackageName();
            ConfirmDialogs.showConfirm(this.activity.context, "Unlock", "Unlock app now?", new UnlockPurchaseRunnable(this, separateFullVersionPackageName));
        }

    }
}
