/*
 * Sends a leaderboard score and the sender's package name to the fixed receiver on the AutoApps
 * side. No reply is expected, so nothing is done on receipt.
 */
package com.fenvolia.autoapps;

import android.content.Context;
import android.content.Intent;

public class SendAchievementAction extends BroadcastReceiverAutoAppsAction<AchievementArgs> {
	public SendAchievementAction(Context context) {
		super(context);
	}

	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_SEND_ACHIEVEMENT_DATA";
	}

	@Override
	public void putExtras(Intent intent, AchievementArgs args) {
		// Both extras come straight from the arguments, which BroadcastReceiverAutoApps.sendScore
		// fills with the caller's own package.
		intent.putExtra("com.fenvolia.autoapps.EXTRA_LEADERBOARD_SCORE", args.leaderboardScore);
		intent.putExtra("com.fenvolia.autoapps.EXTRA_PACKAGE_NAME", args.packageName);
	}

	@Override
	protected void handleResponse(Intent intent) {

	}

	@Override
	protected Direction getDirection() {
		return Direction.AppToAutoApps;
	}

}
