/*
 * Counterpart of OpenAutoAppsRunnable: it opens the store page of the same package, records the
 * analytics event labelled "Not Installed" and finishes the buy activity.
 */
package com.fenvolia.common.billing;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common.StoreIntents;

class OpenAutoAppsStoreRunnable implements Runnable {
    final ActivityBuyFullVersion buyActivity;
    OpenAutoAppsStoreRunnable(ActivityBuyFullVersion buyActivity) {
      this.buyActivity = buyActivity;
   }

    @Override
    public void run() {
        this.buyActivity.startActivity(StoreIntents.getAppPageIntent("com.fenvolia.autoappshub"));
        Analytics.trackEvent(this.buyActivity.activity, "GetFullVersion", "AutoApps", "Not Installed");
        this.buyActivity.finish();
    }
}
