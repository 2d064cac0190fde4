/*
 * Starts the main activity of the package named in the component, passing this app's package name
 * as an extra. It then records an analytics event and finishes the buy activity.
 */
package com.fenvolia.common.billing;

import android.content.ComponentName;
import android.content.Intent;

import com.fenvolia.analytics.Analytics;

class OpenAutoAppsRunnable implements Runnable {
    final ActivityBuyFullVersion buyActivity;
    OpenAutoAppsRunnable(ActivityBuyFullVersion buyActivity) {
      this.buyActivity = buyActivity;
   }

    @Override
    public void run() {
        Intent intent = new Intent();
        // The explicit component makes startActivity throw ActivityNotFoundException when that
        // package is not installed.
        intent.setComponent(new ComponentName("com.fenvolia.autoappshub", "com.fenvolia.autoappshub.activity.ActivityMain"));
        intent.putExtra("com.fenvolia.common.EXTRA_PACKAGE_NAME", this.buyActivity.activity.getPackageName());
        this.buyActivity.startActivity(intent);
        Analytics.trackEvent(this.buyActivity.activity, "GetFullVersion", "AutoApps", "Installed");
        this.buyActivity.finish();
    }
}
