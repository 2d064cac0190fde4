/*
 * Condition-query receiver whose parser is an IntentCommandConditionPlugin, built through an
 * overridable factory method so subclasses can substitute their own.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

public class BroadcastReceiverQueryCommand extends BroadcastReceiverQuery {	
	
	@Override
	protected IntentPluginParser createParser(Context context) {
         return createCommandParser(context);
	}  
	
	
	protected IntentCommandConditionPlugin createCommandParser(Context context) {
		return new IntentCommandConditionPlugin(context);
	}
}
