/*
 * Converts an Android Intent into a typed plugin object, with subclasses supplying the conversion.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;

public abstract class IntentPluginParser<TIntent extends IntentTaskerPlugin> {
	protected Context context;
	public IntentPluginParser(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Both flags are ignored, and only the Intent reaches parseIntent.
	 */
	public TIntent parse(Intent intent, boolean isAction, boolean isValidating){
		return parseIntent(intent);
	}
	
	public abstract TIntent parseIntent(Intent intent);

}
