package com.fenvolia.common.billing;

import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.callback.Callback;

/**
 * Gets whether the trial check could use the cloud save, that is whether the user is signed in,
 * and answers on the main thread.
 */
class TrialStartCallback implements Callback<Boolean> {
    final BillingPreferenceActivity activity;

    TrialStartCallback(BillingPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(Boolean isSignedIn) {
        new MainThreadPoster().post(new TrialStartTask(this, Boolean.TRUE.equals(isSignedIn)));
    }
}
