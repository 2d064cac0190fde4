/*
 * Receives a BillingResult telling whether the purchase check succeeded.
 */
package com.fenvolia.common.billing;

public interface PurchaseCheckCallback {
    void onPurchaseCheck(BillingResult result);
}
