/*
 * Checks or creates the persisted first-run record for LiteStatus.checkTrial. The callback is
 * passed to CallbackAsyncTask, and doInBackground returns the Boolean result of checkTrialStatus.
 */
package com.fenvolia.common.billing;

import android.content.Context;

import com.fenvolia.common.CallbackAsyncTask;
import com.fenvolia.common.callback.Callback;

import java.util.Date;

final class TrialCheckTask extends CallbackAsyncTask {
    final Context context;

    TrialCheckTask(Callback callback, Context context) {
      super(callback);
      this.context = context;
   }

    protected Boolean checkTrialStatus(Void... voids) {
        // An existing record means the trial clock has already started, and its time is copied
        // into the local preference that getTrialTime reads.
        FirstTimeState firstTimeState = (new FirstTimeState(this.context)).load(FirstTimeState.class, false);
        Boolean trialAlreadyChecked;
        if (firstTimeState != null) {
            trialAlreadyChecked = true;
            LiteStatus.setFirstRunTime(this.context, firstTimeState.getFirstTime());
        } else {
            // Otherwise the current time is saved and read back. Only a successful read-back
            // stores the local first-run time and returns true, so a failed save yields false.
            long now = (new Date()).getTime();
            FirstTimeState trialState = (new FirstTimeState(this.context)).setFirstTime(now);
            trialState.save(false, "trial");
            trialState = trialState.load(FirstTimeState.class, false);
            if (trialState != null) {
                LiteStatus.setFirstRunTime(this.context, now);
            }

            trialAlreadyChecked = trialState != null;
        }

        return trialAlreadyChecked;
    }


    @Override
    protected Object doInBackground(Object[] params) {
      return this.checkTrialStatus();
   }
}
