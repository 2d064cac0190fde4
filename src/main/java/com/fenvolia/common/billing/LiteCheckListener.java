/*
 * Drives one lite check with a fresh InAppBillingHelper: it receives the setup result, queries
 * inventory through InventoryListener on success, and otherwise falls back to the stored flag.
 */
package com.fenvolia.common.billing;

import android.content.Context;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.log.ActivityLogTabs;

final class LiteCheckListener implements SetupFinishedListener {
    final InAppBillingHelper helper;
    final Context context;
    final Callback callback;

    LiteCheckListener(InAppBillingHelper helper, Context context, Callback callback) {
      this.helper = helper;
      this.context = context;
      this.callback = callback;
   }

    /**
     * Both paths end here. The helper is disposed first, and dispose errors are only logged so the
     * callback still runs. A null callback is allowed, as isLiteWithKey passes one.
     */
    void finishLiteCheck(boolean lite) {
        try {
            this.helper.dispose();
        } catch (Exception e) {
            ActivityLogTabs.writeLog(this.context, "Error disposing IabHelper: " + e.toString(), "IAP");
        }

        if (this.callback != null) {
            this.callback.run(lite);
        }

    }

    @Override
    public void onSetupFinished(InAppResult result) {
        if (result.isSuccess()) {
            this.helper.queryInventoryAsync(new InventoryListener(this));
        } else {
            this.finishLiteCheck(LiteStatus.isLiteFlagStored(this.context));
        }

    }
}
