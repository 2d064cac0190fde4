/*
 * Adds licence checking and an unlock offer to a Tasker plugin configuration screen. After
 * creation it stores the public key in prefs and starts an in-app check, whose LiteCheckCallback
 * closes the ads dialog and may finish the activity when the app turns out to be full. After ads
 * are closed a second check, through UnlockPromptCallback, offers the unlock. Ad display follows
 * the stored lite flag, and subclasses shape the offer through overridable hooks such as
 * getSeparateFullVersionPackageName, offerTrial and shouldPurchaseThroughAutoApps.
 */
package com.fenvolia.common.billing;

import android.app.ProgressDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvolia.common.ActivityMenuIds;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.InfoDialog;
import com.fenvolia.common.tasker.IntentTaskerPlugin;
import com.fenvolia.common.tasker.TaskerPluginActivity;

public abstract class BillingTaskerActivity<TIntent extends IntentTaskerPlugin> extends
		TaskerPluginActivity<TIntent> {

	private final static String PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	protected String getPublicKey() {
		return PUBLIC_KEY;
	}

	/**
	 * Finishes with the Tasker result only when shouldFinishWithTaskerIntentAfterAds agrees, and
	 * returns false otherwise so callers can tell that the activity stays open.
	 */
	public boolean finishIfIsNoPreferenceActivity() {
		if (shouldFinishWithTaskerIntentAfterAds())
			return super.finishWithTaskerIntent();
		else
			return false;
	}

	@Override
	protected void notifyException(Throwable e) {
		AppLoader.notifyException(context, e);
	}

	ProgressDialog progressPurchase = null;

	@Override
	protected void doAfterOnCreated() {
		super.doAfterOnCreated();
		// Written before the check so that code reading "publickeysetting" sees the key this
		// subclass returns.
		Prefs.putString(this, "publickeysetting", getPublicKey());

		isLiteWithCheck(new LiteCheckCallback(this));
	}

	protected boolean shouldPurchaseThroughAutoApps() {
		return false;
	}

	@Override
	protected void doAfterClosingAds() {
		isLiteWithCheck(new UnlockPromptCallback(this));
	}

	public String getFullVersionSentence() {
		return "Get full version now to " + getFullVersionBenefits() + "?";
	}

	public String getTrialVersionSentence() {
		return "Get 7 day trial of full version now to " + getFullVersionBenefits() + "?";
	}

	/**
	 * Reads the stored full flag right after starting a check with no callback, so it returns
	 * whatever that check has written by then.
	 */
	protected boolean isLite() {
		return LiteStatus.isLiteWithKey(this, getPublicKey());
	}

	public void isLiteWithCheck(final Callback<Boolean> result) {
		LiteStatus.checkLiteWithKey(this, getPublicKey(), result);
	}

	@Override
	protected boolean shouldShowAds() {
		// Ads are suppressed when shouldPurchaseThroughAutoApps is true, while shouldShowAdsAdmob
		// ignores that hook.
		return isLiteNoTrial() && !shouldPurchaseThroughAutoApps();
	}

	@Override
	protected boolean shouldShowAdsAdmob() {
		return isLiteNoTrial();
	}

	protected boolean isLiteNoTrial() {
		return isLite();
	}

	protected String getFullVersionBenefits() {
		return "disable these ads";
	}

	protected String getSeparateFullVersionPackageName() {
		return null;
	}

	protected boolean offerTrial() {
		return false;
	}

	protected Integer getNumberOfTrialDays() {
		return 7;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == ViewIds.config_accept) {
			finishWithTaskerIntent();
		} else if (item.getItemId() == ViewIds.config_cancel) {
			finish();
		} else if (item.getItemId() == ViewIds.config_help) {
			new InfoDialog(this).show();
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(ActivityMenuIds.menu_info_tasker, menu);
		return super.onCreateOptionsMenu(menu);
	}
}
