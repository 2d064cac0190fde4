/*
 * Handles the buy preference click. Apps with a trial get the purchase options dialog with the
 * subscription option and their trial day count; the rest go straight to buyApp. Returning true
 * marks the click as handled.
 */
package com.fenvolia.common.billing;

import android.preference.Preference;

class BuyClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;

    BuyClickListener(BillingPreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (owner.hasTrial()) {
            ActivityBuyFullVersion.showPurchaseDialog(owner, owner.getFullVersionPackage(), owner.getPublicKey(), true, owner.getNumberOfTrialDays(), owner.shouldPurchaseThroughAutoApps());
        } else {
            owner.buyApp();
        }
        return true;
    }
}
