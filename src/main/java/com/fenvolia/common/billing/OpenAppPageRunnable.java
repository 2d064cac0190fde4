/*
 * Opens the store page of the given package from the held context when run, using the intent from
 * StoreIntents.getAppPageIntent.
 */
package com.fenvolia.common.billing;

import android.content.Context;

import com.fenvolia.common.StoreIntents;

final class OpenAppPageRunnable implements Runnable {
    final Context context;
    final String packageName;
    OpenAppPageRunnable(Context context, String packageName) {
      this.context = context;
      this.packageName = packageName;
   }

    @Override
    public void run() {
        this.context.startActivity(StoreIntents.getAppPageIntent(this.packageName));
    }
}
