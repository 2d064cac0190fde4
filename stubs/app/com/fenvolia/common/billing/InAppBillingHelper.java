/*
 * Stand-in for Google Play in-app billing, which is not rebuilt here. It answers at once, and
 * always as for a user who bought nothing: setup works, the inventory is empty, and a purchase
 * fails with "Billing unavailable".
 */
package com.fenvolia.common.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class InAppBillingHelper {
    static final int BILLING_UNAVAILABLE = 3;

    public InAppBillingHelper(Context context, String publicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new InAppResult(0, "Setup successful"));
    }

    public void queryInventoryAsync(InventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new InAppResult(0, "Inventory refreshed"), new InAppInventory(Collections.<String>emptyList()));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String extraData, boolean subscription) {
        listener.onPurchaseFinished(new InAppResult(BILLING_UNAVAILABLE, "Billing unavailable"), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
