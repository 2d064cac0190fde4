/*
 * Stand-in for Google Play billing as the buy screen uses it, which is not rebuilt here. It
 * answers as InAppBillingHelper does: nothing bought, and purchases fail.
 */
package com.fenvolia.common.billing;

import android.content.Context;

public class BillingHelper extends InAppBillingHelper {

    public BillingHelper(Context context, String publicKey) {
        super(context, publicKey);
    }

    public void startSetup(final PurchaseCheckCallback callback) {
        startSetup(new SetupFinishedListener() {
            @Override
            public void onSetupFinished(InAppResult result) {
                callback.onPurchaseCheck(new BillingResult(result.isSuccess() ? 0 : BILLING_UNAVAILABLE, result.getMessage()));
            }
        });
    }

    public void queryPurchases(InventoryFinishedListener listener) {
        queryInventoryAsync(listener);
    }
}
