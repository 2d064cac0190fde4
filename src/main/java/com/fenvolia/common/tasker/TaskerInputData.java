/*
 * Holds a received message and its parsed form, exposed through annotated getters that describe
 * the Tasker variables they supply. The getters backed by the parsed command return null when no
 * command was parsed.
 */
package com.fenvolia.common.tasker;

public class TaskerInputData {
	
	private String message;
	TaskerVariableData parsedCommand;

	public TaskerVariableData getParsedCommand() {
		return parsedCommand;
	}

	@TaskerVariable(suffix="message",label="The whole message that was received")
	public String getMessage() {
		// Trims the stored field itself, so later calls also see the trimmed text.
		if(message!=null){
			message = message.trim();
		}
		return message;
	}
	@TaskerVariable(suffix="par",label="Paramaters at the left of =:=",isArray=true)
	public String[] getParams() {
		return parsedCommand!=null?parsedCommand.getOtherValues().toArray(new String[parsedCommand.getOtherValues().size()]):null;
	}
	@TaskerVariable(suffix="comm",label="Command at the right of =:=, if there's only 1 =:=")
	public String getCommand() {
		// Returns the first value whenever at least one exists, so with several commands both this
		// and getCommands return values.
		return parsedCommand!=null&&parsedCommand.getValues().size()>=1?parsedCommand.getValues().get(0):null;
	}
	@TaskerVariable(suffix="comm",label="Commands at the right of =:=, if there's more than 1 =:=",isArray=true)
	public String[] getCommands() {
		return parsedCommand!=null&&parsedCommand.getValues().size()>1?parsedCommand.getValues().toArray(new String[parsedCommand.getValues().size()]):null;
	}
	
	@Override
	public String toString() {
		return getMessage();
	}
}
