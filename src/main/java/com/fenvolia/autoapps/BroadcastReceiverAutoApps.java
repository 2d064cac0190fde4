/*
 * Receives broadcasts and passes each one to the first registered action whose action string
 * matches. It also offers static entry points to request a license check and to send a score.
 * ActionCollector builds the action list once per process into a static field, under the class
 * lock, so subclass additions in addActions run only on the first broadcast.
 */
package com.fenvolia.autoapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Function;

public class BroadcastReceiverAutoApps extends BroadcastReceiver {
	/**
	 * Subclass hook for extra actions. It runs once per process, after the built-ins have been
	 * added.
	 */
	protected void addActions(Context context, ActionList actions) {}

	/**
	 * If collecting throws, the exception is reported and the partly filled list is kept. It is
	 * never rebuilt, because the field is no longer null.
	 */
	private synchronized static ActionList loadActions(final Context context, Function<ActionList, ActionList> addActions) {
		if (actions == null) {
			actions = new ActionList();

			try {
				actions = addActions.call(actions);
			} catch (Exception e) {
				AppLoader.handleException(context, e);
			}
		}
		return actions;

	}

	/**
	 * Shared by every receiver instance in the process, whichever subclass created it first.
	 */
	private static ActionList actions;

	@Override
	public void onReceive(Context context, Intent intent) {
		ActionList actions = loadActions(context, new ActionCollector(this, context));

		// Order matters: handleIntent returns true on a match, and that ends the scan, so each
		// intent reaches one action at most.
		for (BroadcastReceiverAutoAppsAction action : actions) {
			if (action.handleIntent(intent))
				break;
		}

		intent.getAction();
	}

	/**
	 * Returns the stored flag straight away. The reply to this request arrives later through
	 * LicenseResponseAction, so it only affects later calls.
	 */
	public static boolean checkLicense(Context context) {
		CheckLicenseArgs checkLicenseArgs = new CheckLicenseArgs(context.getPackageName());
		new CheckLicenseAction(context).send(checkLicenseArgs);
		return LicenseResponseAction.isLicensed(context);
	}

	public static void sendScore(Context context, int score) {
		AchievementArgs achievementArgs = new AchievementArgs(score, context.getPackageName());
		new SendAchievementAction(context).send(achievementArgs);

	}

}
