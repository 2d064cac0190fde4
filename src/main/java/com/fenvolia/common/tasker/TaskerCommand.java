package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.common.Prefs;

/**
 * A command sent to this app, which IntentCommand conditions match against.
 */
public class TaskerCommand extends TaskerSendHelper {

	/**
	 * Keeps the command as the last message, which IntentTaskerPlugin.getLastMessage reads.
	 */
	public static void saveCommand(Context context, String command) {
		Prefs.putString(context, "lastmessa", command);
	}
}
