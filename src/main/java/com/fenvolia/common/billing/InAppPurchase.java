/*
 * A purchase reduced to its SKU, as PurchaseFinishedListener receives it.
 */
package com.fenvolia.common.billing;

/**
 * One bought item.
 */
public class InAppPurchase {
    private final String sku;

    public InAppPurchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
