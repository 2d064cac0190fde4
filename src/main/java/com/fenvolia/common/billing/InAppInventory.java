package com.fenvolia.common.billing;

import java.util.Collection;
import java.util.HashSet;

/**
 * The items the user has bought, by SKU.
 */
public class InAppInventory {
    private final HashSet<String> skus;

    public InAppInventory(Collection<String> skus) {
        this.skus = new HashSet<>(skus);
    }

    public boolean hasPurchase(String sku) {
        return skus.contains(sku);
    }
}
