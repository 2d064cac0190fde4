/*
 * Asks the user to confirm the trial, stating the owner's trial length in days. On confirmation it
 * runs StartTrialTask, which calls the owner's startTrial. Returning true marks the click as
 * handled.
 */
package com.fenvolia.common.billing;

import android.preference.Preference;

import com.fenvolia.common.dialogs.ConfirmDialogs;

class StartTrialClickListener implements Preference.OnPreferenceClickListener {
    final BillingPreferenceActivity owner;

    StartTrialClickListener(BillingPreferenceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String message = "By starting the trial you are temporarily unlocking this app for " + owner.getNumberOfTrialDays() + " days.\n\nDuring this period you'll have access to its full functionality.\n\nStart trial now?";
        ConfirmDialogs.showConfirm(owner.context, "Starting Trial", message, new StartTrialTask(this));
        return true;
    }
}
