/*
 * Turns an incoming intent into a condition plugin, building one only when the intent is
 * recognised as the command type.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;

public class IntentCommandConditionPlugin extends ConditionPluginBase {
	@Override
	public IntentTaskerConditionPlugin parseIntent(Intent intent) {
		return createConditionPlugin(intent);
	}
	

	public IntentCommandConditionPlugin(Context context) {
		super(context);
	}

	public IntentTaskerConditionPlugin createConditionPlugin(Intent data) {
		// Stays null when the intent does not match, so callers receive null.
		IntentTaskerConditionPlugin plugin = null;
		if (IntentCommand.isOfType(context, data, IntentCommand.class))
		{
			plugin =new IntentCommand(context,data);
		}

		return plugin;
	}
}
