/*
 * Carries ActivityBuyFullVersion on after billing setup. On success it queries existing purchases
 * through PurchaseResultListener. On failure it logs the reason, dismisses the progress dialog and
 * shows a message whose callback finishes the activity. The launch options are kept in fields for
 * the later steps.
 */
package com.fenvolia.common.billing;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.dialogs.MessageDialogs;

class PurchaseCheckListener implements PurchaseCheckCallback {
        final ActivityBuyFullVersion activity;
        final boolean subscriptionOption;
        final int subscriptionNumberOfDays;
        final boolean throughAutoApps;

        PurchaseCheckListener(ActivityBuyFullVersion activity, boolean subscriptionOption, int subscriptionNumberOfDays, boolean throughAutoApps) {
            this.activity = activity;
            this.subscriptionOption = subscriptionOption;
            this.subscriptionNumberOfDays = subscriptionNumberOfDays;
            this.throughAutoApps = throughAutoApps;
        }

        @Override
        public void onPurchaseCheck(BillingResult result) {
            if (result.isSuccess()) {
                try {
                    activity.logStatus("Checking purchases");
                    activity.billingHelper.queryPurchases(new PurchaseResultListener(this));
                } catch (IllegalStateException e) {
                    new MainThreadPoster().post(new InProgressRunnable(this));
                }
            } else {
                // The billing result's own message is appended, so both the log and the dialog
                // show the cause.
                String message = "Can't do in app purchases on this device... Sorry!\n\n" + result.getMessage();
                activity.logStatus(message);
                AppLoader.dismissDialog(activity.progressDialog);
                MessageDialogs.showMessageWithCallback(activity.activity, "Billing not supported", message, new FinishActivityRunnable(this));
            }
        }
    }
