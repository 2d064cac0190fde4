/*
 * Opens the owner's FAQ page when its preference is clicked. Returning true marks the click as
 * handled.
 */
package com.fenvolia.common.billing;

import android.preference.Preference;

class FaqClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;

    FaqClickListener(BillingPreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String faqPage = owner.getFaqPage();
        BillingPreferenceActivity.openFaqPage(owner.context, faqPage);
        return true;
    }
}
