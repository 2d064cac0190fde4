/*
 * Reacts to the lite check started in BillingTaskerActivity.doAfterOnCreated. When the app is full
 * it dismisses any ads dialog and lets the activity finish with its Tasker result; when the app is
 * lite it does nothing.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;

class LiteCheckCallback implements Callback {
    final BillingTaskerActivity activity;
    LiteCheckCallback(BillingTaskerActivity activity) {
      this.activity = activity;
   }
    @Override
    public void run(Object result) {
        this.onLiteChecked((Boolean) result);
    }

    public void onLiteChecked(Boolean isLite) {
        if (!isLite) {
         if (this.activity.dialogAds != null) {
            AppLoader.dismissDialog(this.activity.dialogAds);
         }

         this.activity.finishIfIsNoPreferenceActivity();
        }

    }
}
