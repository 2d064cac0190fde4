/*
 * Wraps a call to ActivityBuyFullVersion.launch as a Runnable. The package name, trial flag, trial
 * length and purchase route are all fixed at construction and passed through unchanged when run.
 */
package com.fenvolia.common.billing;

import android.content.Context;

final class OpenFullVersionRunnable implements Runnable {
    final Context context;
    final String packageName;
    final boolean trial;
    final Integer trialDays;
    final boolean autoAppsPurchase;
    OpenFullVersionRunnable(Context context, String packageName, boolean trial, Integer trialDays, boolean autoAppsPurchase) {
      this.context = context;
      this.packageName = packageName;
      this.trial = trial;
      this.trialDays = trialDays;
      this.autoAppsPurchase = autoAppsPurchase;
   }

    @Override
    public void run() {
        ActivityBuyFullVersion.launch(this.context, this.packageName, this.trial, this.trialDays, this.autoAppsPurchase);
    }
}
