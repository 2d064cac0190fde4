/*
 * Builds LastCommandCondition objects from received TaskerCommands, and saves each command's text
 * before handing it to the base manager.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.common8.LastUpdateManager;

public class LastCommandConditionFactory extends LastUpdateManager<TaskerCommand, LastCommandCondition>{

	@Override
	public LastCommandCondition createUpdate(Context context, TaskerCommand event) {
		// Passes true as the condition's send argument.
		return new LastCommandCondition(context, event,true);
	}
	
	@Override
	public void receive(Context context, TaskerCommand command) {			
		// Saving is skipped for the one package name checked here, but the base receive still runs
		// in both cases.
		if (!context.getPackageName().equals("com.example.autoappshub")){
			TaskerCommand.saveCommand(context, command.getCommand());	
		}
		super.receive(context, command);
	}
	

	
	

}
