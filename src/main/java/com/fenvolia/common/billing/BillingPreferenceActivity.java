/*
 * A settings screen that offers the full version. onCreate installs an error reporter, loads the
 * subclass's preference screen, then gives each of four offers (buy, start trial, FAQ, getting
 * started) a click listener, found by the preference whose key is that offer's string. Those
 * listeners call back into the package-private methods below, such as buyApp and startTrial.
 * Subclasses choose the screen and the FAQ page, and may override the trial length, the
 * full-version package, the key and the purchase route.
 */
package com.fenvolia.common.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.fenvolia.achievements.activity.BaseGamesActivity;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.StringIds;

/**
 * A settings screen that offers the full version: buying it, a trial, and the FAQ and getting
 * started pages. Each offer is the preference whose key is its string; a subclass's screen holds
 * the ones it shows.
 */
public abstract class BillingPreferenceActivity extends PreferenceActivity {
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppLoader.setErrorReporter(new ErrorCallback(this));
        // The screen must be loaded before the listeners are set, since findPreference finds
        // nothing until then.
        addPreferencesFromResource(getPreferencesResId());
        setClickListener(StringIds.setings_get_full, new BuyClickListener(this));
        setClickListener(StringIds.setings_start_trial, new StartTrialClickListener(this));
        setClickListener(StringIds.setings_open_faq, new FaqClickListener(this));
        setClickListener(StringIds.setings_open_getting_started, new GettingStartedClickListener(this));
    }

    protected abstract int getPreferencesResId();

    /**
     * A key missing from the subclass's screen is skipped, so a screen may hold any subset of the
     * four offers.
     */
    private void setClickListener(int keyResId, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(getString(keyResId));
        if (preference != null)
            preference.setOnPreferenceClickListener(listener);
    }

    protected boolean hasTrial() {
        return false;
    }

    /**
     * The separate full-version app, or null when there is none.
     */
    protected String getFullVersionPackage() {
        return AppLoader.nullIfEmpty(getString(StringIds.other_package));
    }

    protected String getPublicKey() {
        return getString(StringIds.public_key);
    }

    /**
     * The one trial length that both isInTrialPeriod and getFormattedTrialLimit use, so overriding
     * it changes the check and its text together.
     */
    protected Integer getNumberOfTrialDays() {
        return 7;
    }

    protected boolean shouldPurchaseThroughAutoApps() {
        return false;
    }

    protected abstract String getFaqPage();

    /**
     * Starts the purchase with this app's public key and the route that
     * shouldPurchaseThroughAutoApps picks.
     */
    void buyApp() {
        ActivityBuyFullVersion.launch(this, getPublicKey(), shouldPurchaseThroughAutoApps());
    }

    public static void openFaqPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only a non-Activity context needs NEW_TASK to start an activity; an Activity keeps the
        // page in its own task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The getting-started section of the FAQ page.
     */
    public static Intent getGettingStartedIntent(String faqPage) {
        // The anchor is appended as is, so a page "faq" gives "faq#gettingstarted".
        return new Intent(Intent.ACTION_VIEW, Uri.parse(faqPage + "#gettingstarted"));
    }

    public static Intent getShowLeaderboardsIntent(Context context) {
        return new Intent(context, BaseGamesActivity.class);
    }

    void startTrial() {
        // The answer comes back through TrialStartCallback, which posts the next step to the main
        // thread.
        LiteStatus.checkTrial(this, new TrialStartCallback(this));
    }

    void setTrialEnabledPref() {
        // Records under the key trialenabled that a trial has been started.
        Prefs.putBoolean(this, "trialenabled", true);
    }

    boolean isInTrialPeriod() {
        return LiteStatus.isWithinTrial(this, getNumberOfTrialDays());
    }

    String getFormattedTrialLimit() {
        return LiteStatus.formatTrialTime(this, getNumberOfTrialDays());
    }

    /**
     * Shows the screen again, so its entries reflect the unlock.
     */
    void announceFullOrTrialUnlocked() {
        // Rebuilding the activity runs onCreate again, so the screen is reloaded and its listeners
        // are set once more.
        recreate();
    }
}
