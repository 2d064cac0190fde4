/*
 * Starts the getting-started intent, built from the owner's FAQ page, when its preference is
 * clicked. The click is reported as handled.
 */
package com.fenvolia.common.billing;

import android.preference.Preference;

class GettingStartedClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;

    GettingStartedClickListener(BillingPreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        owner.startActivity(BillingPreferenceActivity.getGettingStartedIntent(owner.getFaqPage()));
        return true;
    }
}
