/*
 * Base for parsers whose generic plugin type is fixed to action plugins; it hands the context to
 * the parent parser.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

public abstract class ActionPluginBase extends IntentPluginParser<IntentTaskerActionPlugin> {
	
	public ActionPluginBase(Context context) {
		super(context);
	}
}
