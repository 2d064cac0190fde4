/*
 * Starts the intent given at construction each time its preference is clicked. One class can
 * therefore serve any preference that only opens a screen.
 */
package com.fenvolia.common.billing;

import android.content.Intent;
import android.preference.Preference;

class StartIntentClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;
    final Intent intent;

    StartIntentClickListener(BillingPreferenceActivity owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        owner.startActivity(intent);
        return true;
    }
}
