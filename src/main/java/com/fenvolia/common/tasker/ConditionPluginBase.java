/*
 * Base for parsers whose generic plugin type is fixed to condition plugins; it hands the context
 * to the parent parser.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

public abstract class ConditionPluginBase extends IntentPluginParser<IntentTaskerConditionPlugin> {
	
	public ConditionPluginBase(Context context) {
		super(context);
	}
}
