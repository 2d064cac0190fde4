/*
 * Wraps a command in command arguments and sends it through a send action. Nothing is sent when
 * AppLoader.isEmpty reports the command empty.
 */
package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.autoapps.CommandArgs;
import com.fenvolia.autoapps.SendCommandAction;
import com.fenvolia.common.AppLoader;

public class TaskerSendHelper extends TaskerInputData {

	public static void sendToAutoApps(Context context,String command){
		if (!AppLoader.isEmpty(command)) {
			CommandArgs commandArgs = new CommandArgs(command);
			new SendCommandAction(context)
					.send(commandArgs);
		}
	}
}
