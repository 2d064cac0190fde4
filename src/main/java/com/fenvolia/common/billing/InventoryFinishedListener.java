/*
 * Receives the result of an inventory query and the bought SKUs.
 */
package com.fenvolia.common.billing;

public interface InventoryFinishedListener {
    void onQueryInventoryFinished(InAppResult result, InAppInventory inventory);
}
