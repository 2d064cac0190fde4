/*
 * Maps an incoming action intent to the matching action plugin. parseIntent hands the intent to
 * createActionPlugin, which asks each candidate class in a fixed order whether the intent is its
 * type and builds the first one that claims it.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.tasker.ActionPluginBase;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin;
import com.fenvolia.common.tasker.IntentTaskerPlugin;

public class IntentActionFactory extends
		ActionPluginBase {

	public IntentActionFactory(Context context) {
		super(context);
	}

	/**
	 * The first isOfType match wins, so order matters if two types could claim one intent; null
	 * means no candidate matched.
	 */
	public IntentTaskerActionPlugin createActionPlugin(Intent intent) {
        if (IntentPins.isOfType(context, intent, IntentPins.class)) {
            return new IntentPins(context, intent);
        } else if (IntentConnection.isOfType(context, intent, IntentConnection.class)) {
            return new IntentConnection(context, intent);
        } else if (IntentReadPins.isOfType(context, intent, IntentReadPins.class)) {
            return new IntentReadPins(context, intent);
        } else {
            return null;
        }
	}

	@Override
	public IntentTaskerActionPlugin parseIntent(Intent input) {
		return createActionPlugin(input);
	}

}
