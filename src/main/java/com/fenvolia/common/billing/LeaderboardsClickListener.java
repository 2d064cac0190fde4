/*
 * Starts the leaderboards intent, built from the owner's context, when its preference is clicked.
 * The click is reported as handled.
 */
package com.fenvolia.common.billing;

import android.preference.Preference;

class LeaderboardsClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;

    LeaderboardsClickListener(BillingPreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        owner.startActivity(BillingPreferenceActivity.getShowLeaderboardsIntent(owner.context));
        return true;
    }
}
