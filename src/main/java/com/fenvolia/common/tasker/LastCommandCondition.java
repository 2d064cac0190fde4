/*
 * Wraps the latest TaskerCommand as a tracked "Last Command" value, and logs conditionally under
 * the Commands tab based on the system-logs setting id. Instances come from one static factory.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.common.StringIds;
import com.fenvolia.common8.LastUpdate;
import com.fenvolia.log.ActivityLogTabs;

public class LastCommandCondition extends LastUpdate<TaskerCommand>{
	
	/**
	 * Because it is static, every create call shares this one factory instance.
	 */
	private static LastCommandConditionFactory factory = new LastCommandConditionFactory();
	
	public static LastCommandCondition create(Context context, IntentTaskerConditionPlugin intent)	{
		// The context argument is not passed on, so the lookup uses only the intent.
		return factory.getLastUpdate(intent);
	}
	
	protected LastCommandCondition(Context context,TaskerCommand command, boolean send) {
		super(context, command, send);		
	}	

	public TaskerSendHelper getSendInfo() {
		// Returns the stored TaskerCommand through its TaskerSendHelper type.
		return getValue();
	}

	@Override
	protected String getTypeName() {
		return "Last Command";
	}

	@Override
	protected void logMessage(String message) {
		ActivityLogTabs.logConditionally(context, message, false, StringIds.config_system_logs, "Commands");			
	}	
	
	@Override
	protected Class<?> getValueClass() {
		return CommandConfigActivity.class;
	}
	
	
}
