/*
 * Finishes starting a trial once the sign-in state is known. A signed-in user gets the trial
 * preference set, then either a "Trial Started" message, a notification and an analytics event, or
 * a "Trial Ended" message with the end date. A user who is not signed in is asked to sign in,
 * because trial data is kept in cloud save.
 */
package com.fenvolia.common.billing;

import android.content.Context;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.dialogs.ConfirmDialogs;
import com.fenvolia.common.dialogs.MessageDialogs;

class TrialStartTask implements Runnable {
    final TrialStartCallback owner;
    final Boolean isSignedIn;

    TrialStartTask(TrialStartCallback owner, Boolean isSignedIn) {
        this.owner = owner;
        this.isSignedIn = isSignedIn;
    }

    @Override
    public void run() {
        // isSignedIn is a Boolean that is unboxed here, so it must not be null.
        if (this.isSignedIn) {
            owner.activity.setTrialEnabledPref();
            // Checked after the preference is set. A trial whose period has already passed
            // therefore ends in the "Trial Ended" message.
            if (owner.activity.isInTrialPeriod()) {
                String message = "You now have " + owner.activity.getNumberOfTrialDays() + " days to test out this app and see if you like it.\n\nIt will revert back to the trial version after these days are up.\n\nEnjoy the app! :)";
                MessageDialogs.showMessageWithCallback(owner.activity.context, "Trial Started", message, new AnnounceUnlockTask(this));
                LiteStatus.showLiteNotification(owner.activity.context);
                Analytics.trackEvent((Context) owner.activity.context, "Trial", "Started");
                return;
            }
            MessageDialogs.showMessage(owner.activity.context, "Trial Ended", "Sorry. Your trial ended on " + owner.activity.getFormattedTrialLimit() + ". Please use the 'Get Full Version' above to unlock the app.");
            return;
        }
        ConfirmDialogs.showConfirm(owner.activity.context, "Not Signed In", "You need to sign in to use the trial.\n\nCloud Save (which is only available through Google Play Games) is used to store your trial information.\n\nIf you wish you can set all settings to private on the following permissions screen.", new SignInTask(this));
    }
}
