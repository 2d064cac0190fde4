/*
 * Maps an incoming condition intent to a condition plugin: parseIntent delegates to
 * createConditionPlugin.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.tasker.ConditionPluginBase;
import com.fenvolia.common.tasker.IntentTaskerConditionPlugin;
import com.fenvolia.common.tasker.IntentTaskerPlugin;

public class IntentConditionFactory extends
		ConditionPluginBase {

	public IntentConditionFactory(Context context) {
		super(context);
	}

	public IntentTaskerConditionPlugin createConditionPlugin(Intent intent) {
        // Only IntentInputChanged is recognized, and any other intent yields null, which callers
        // must handle.
        if (IntentInputChanged.isOfType(context, intent, IntentInputChanged.class)) {
            return new IntentInputChanged(context, intent);
        } else {
            return null;
        }
    }

	@Override
	public IntentTaskerConditionPlugin parseIntent(Intent input) {
		return createConditionPlugin(input);
	}

}
