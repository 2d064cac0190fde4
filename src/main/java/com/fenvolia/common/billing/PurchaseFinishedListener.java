/*
 * Receives the result of a purchase flow and the bought item.
 */
package com.fenvolia.common.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(InAppResult result, InAppPurchase purchase);
}
