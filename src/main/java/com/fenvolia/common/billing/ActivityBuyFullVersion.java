/*
 * Runs the full-version purchase as its own activity. onCreate reads the launch extras, shows a
 * progress dialog and starts billing setup with a PurchaseCheckListener, which carries the flow
 * on. startPurchase launches the "fullsub" purchase with a given or default callback, and
 * onActivityResult lets BillingHelper claim results first. unlockViaAutoApps offers the AutoApps
 * app as another route, either opening it or its store page. The static launch, createLaunchIntent
 * and showPurchaseDialog methods build the extras that onCreate reads, so their keys must match.
 */
package com.fenvolia.common.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.MessageDialogs;
import com.fenvolia.common.dialogs.SafeAlertDialog;
import com.fenvolia.log.ActivityLogTabs;

public class ActivityBuyFullVersion extends Activity {
    /**
     * Set in onCreate. PurchaseCheckListener and the purchase callbacks reach it through package
     * access.
     */
    BillingHelper billingHelper;
    String publicKey;
    Activity activity;
    /**
     * Shown from onCreate. PurchaseCheckListener dismisses it when billing is not supported.
     */
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so helpers such as PurchaseCheckListener can reach the Activity itself.
        activity = this;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Checking purchase...");
        progressDialog.show();

        publicKey = getIntent().getStringExtra("publickey");
        boolean subscriptionOption = getIntent().getBooleanExtra("subscriptionoption", false);
        // An absent extra reads as 7 days.
        int subscriptionNumberOfDays = getIntent().getIntExtra("subscriptionoptionnumberofdays", 7);
        boolean throughAutoApps = getIntent().getBooleanExtra("buythroughautoapps", false);

        billingHelper = new BillingHelper(this, publicKey);
        logStatus("Starting Purchase Activity");
        // The listener receives the setup result and carries the three launch options to the later
        // steps.
        billingHelper.startSetup(new PurchaseCheckListener(this, subscriptionOption, subscriptionNumberOfDays, throughAutoApps));
    }

    /**
     * Writes each step to the "Purchase" log tab, so the whole flow can be traced there.
     */
    void logStatus(final String status) {
        ActivityLogTabs.writeLog(activity, status, "Purchase");
    }

    public void unlockViaAutoApps() {
        logStatus("Going through AutoApps");
        // Whether AutoApps is installed decides between opening it and sending the user to its
        // store page. Each branch logs its choice before showing its message.
        if (AppLoader.isAppInstalled(activity, "com.fenvolia.autoappshub")) {
            logStatus("AutoApps is installed");
            MessageDialogs.showMessageWithCallback(activity, "Unlock", "AutoApps serves as an unlock key to get access to the full version of this app.\n\nNo subscription necessary.\n\nOpening 'AutoApps' app so you can unlock this app there.", new OpenAutoAppsRunnable(this));
        } else {
            logStatus("AutoApps is not installed");
            MessageDialogs.showMessageWithCallback(activity, "Unlock", "To unlock this app, get the AutoApps app.\n\nThere you can unlock every Tasker Plugin by this developer and access other cool AutoApps related features!\n\nNo subscription necessary.\n\nCick OK to get it now!", new OpenAutoAppsStoreRunnable(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingHelper gets first claim on every result, such as the one from the purchase flow.
        // Only results it does not handle reach the superclass.
        if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void buyFullVersion() {
        // The cast picks the PurchaseFinishedListener overload. A null listener makes
        // startPurchase use the default callback.
        startPurchase((PurchaseFinishedListener) null);
    }

    public void startPurchase(PurchaseFinishedListener callback) {
        PurchaseFinishedListener purchaseListener;
        // A caller-supplied callback replaces the default FullVersionPurchaseCallback built for
        // this activity.
        if (callback == null) {
            purchaseListener = createPurchaseListener();
        } else {
            purchaseListener = callback;
        }
        // 10001 is the request code of the purchase flow
        billingHelper.launchPurchaseFlow(activity, "fullsub", 10001, purchaseListener, "", false);
    }

    public PurchaseFinishedListener createPurchaseListener() {
        return new FullVersionPurchaseCallback(this);
    }

    public static void launch(Context context, String publicKey, boolean throughAutoApps) {
        // A shortcut without the subscription option, which passes no day count.
        ActivityBuyFullVersion.launch(context, publicKey, false, null, throughAutoApps);
    }

    public static void launch(Context context, String publicKey, boolean subscriptionOption, Integer subscriptionNumberOfDays, boolean throughAutoApps) {
        context.startActivity(createLaunchIntent(context, publicKey, subscriptionOption, subscriptionNumberOfDays, throughAutoApps));
    }

    public static Intent createLaunchIntent(Context context, String publicKey, boolean subscriptionOption, Integer subscriptionNumberOfDays, boolean throughAutoApps) {
        Intent intent = new Intent(context, ActivityBuyFullVersion.class);
        intent.putExtra("publickey", publicKey);
        intent.putExtra("subscriptionoption", subscriptionOption);
        intent.putExtra("subscriptionoptionnumberofdays", subscriptionNumberOfDays);
        intent.putExtra("buythroughautoapps", throughAutoApps);
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * Unless purchases go through AutoApps, asks the user to choose between the in-app route
     * (trial or in-app purchase, opened by OpenFullVersionRunnable) and the store page for
     * clonePackageName. Otherwise it skips the dialog and launches this activity directly.
     */
    public static void showPurchaseDialog(Context context, String clonePackageName, String publicKey, boolean subscriptionOption, Integer subscriptionNumberOfDays, boolean throughAutoApps) {
        try {
            String title;
            String explanation;
            String In;
            String Out;
            if (subscriptionOption) {
                title = "Unlock options";
            } else {
                title = "Full options";
            }
            if (subscriptionOption) {
                // A null day count shows 7, the same default onCreate uses; for example, null
                // gives "Get free 7 day trial ...".
                explanation = "Get free " + (subscriptionNumberOfDays == null ? 7 : subscriptionNumberOfDays.intValue()) + " day trial to unlock the app or buy unlock key from Google Play?";
            } else {
                explanation = "Get full version in-app, or get a separate app from Google Play?";
            }
            if (subscriptionOption) {
                In = "Trial";
            } else {
                In = "In-App";
            }
            if (subscriptionOption) {
                Out = "Unlock Key";
            } else {
                Out = "Separate";
            }
            if (!throughAutoApps) {
                SafeAlertDialog.showDialog(context, title, explanation, In, Out, new OpenFullVersionRunnable(context, publicKey, subscriptionOption, subscriptionNumberOfDays, throughAutoApps), new OpenAppPageRunnable(context, clonePackageName));
                return;
            }
            ActivityBuyFullVersion.launch(context, publicKey, subscriptionOption, subscriptionNumberOfDays, throughAutoApps);
        } catch (WindowManager.BadTokenException badToken) {
            Toast.makeText(context, "Buy full version cancelled", 0).show();
            return;
        }
    }
}
