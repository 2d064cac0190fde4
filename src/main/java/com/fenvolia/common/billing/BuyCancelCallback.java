/*
 * Handles the negative button of the full-version confirm dialog by asking the owning
 * BillingTaskerActivity to finish with its Tasker result, which happens only when
 * finishIfIsNoPreferenceActivity allows it.
 */
package com.fenvolia.common.billing;

import android.content.DialogInterface;

import com.fenvolia.common.callback.Callback;

class BuyCancelCallback implements Callback {
    final UnlockPurchaseRunnable task;
    BuyCancelCallback(UnlockPurchaseRunnable task) {
      this.task = task;
   }
    @Override
    public void run(Object dialog) {
        this.onDeclined((DialogInterface) dialog);
    }

    public void onDeclined(DialogInterface dialog) {
        this.task.parent.activity.finishIfIsNoPreferenceActivity();
    }
}
