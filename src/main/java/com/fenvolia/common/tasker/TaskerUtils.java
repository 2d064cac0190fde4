/*
 * Tasker helpers that cover four jobs: sending a map of values as global variables in one
 * broadcast, splitting a "params=:=commands" string, building and opening Tasker's launcher
 * activity, and normalising text into variable names. openTasker tries the taskerm package first,
 * then the plain package. If neither activity exists, it offers an install prompt.
 */
package com.fenvolia.common.tasker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.ConfirmDialogs;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class TaskerUtils {
	private static Pattern lowerCasePattern = Pattern.compile("[a-z]+");
	private static Pattern upperCasePattern = Pattern.compile("[A-Z]+");

	@SuppressWarnings("deprecation")
	public static void setGlobalVars(Context context,
			HashMap<String,String> tasker_vars)
	{
		// One intent carries every variable as its own action, so all values go out in a single
		// broadcast.
		TaskerIntent ti = new TaskerIntent("SET_GLOBAL_VARS");
		boolean sending=false;
		for ( Map.Entry<String,String> entry : tasker_vars.entrySet())
		{
			String key = entry.getKey();
			String value = entry.getValue();
			// Null values are sent as empty strings. Null or empty keys are skipped, not treated
			// as errors.
			if (value == null)
				value = "";
			if (key != null)
			{
				if (!key.equals(""))
				{
					// 547: Tasker's "Variable Set" action
					ti.addAction(547).addArg("%" + key).addArg(value).addArg(false).addArg(false).addArg(TaskerIntent.defaultAppend());
					sending=true;
				}
			}
		}
		// Broadcasts only when at least one variable was added and the host can receive it.
		if (sending && ti.receiverExists(context))
		{					
			context.sendBroadcast(ti);
		}
	}	
	
	/**
	 * Parses a command of the form "params=:=command", where params are separated by spaces and more than one command may follow.
	 * @param command the command text
	 * @return the parsed command, or null if command is null
	 */
	public static TaskerVariableData parseCommandString(String command){
		TaskerVariableData commandParsed = null;
		if (command != null)
		{ 
			commandParsed = new TaskerVariableData();
			commandParsed.setName(command);

			if (command.contains ("=:="))
			{
				// Example: "a b=:=x=:=y" splits into ["a b","x","y"], giving params a and b and
				// values x and y. "a=:=x" has two parts, so x becomes the single value. For
				// "a=:=", split drops the trailing empty part, so no value is set.
				String[] parsed = command.split("=:=");
				String paramsString = parsed.length>0?parsed[0]:"";
				// split(" ") keeps empty pieces between spaces, so doubled or leading spaces add
				// empty parameters, and "=:=x" adds one empty parameter.
				String arr[] = paramsString.split(" ");
				for (String param : arr){
					commandParsed.addOtherValue(param);
				}
				if(parsed.length==2){
					commandParsed.setValues(parsed[1]);
				} else if(parsed.length>2){
					for(int i=1;i<parsed.length;i++){
						commandParsed.addValue(parsed[i]);
					}

				}
			}
		}
		return commandParsed;
	}
	
	public static void registerVariable(Context context,String variableName,Class<?> targetClass){
		TargetsDatabase.getInstance(context).updateLastMessage(variableName, targetClass);
	}
	
	/**
	 * Builds a launcher intent for the .Tasker activity in the taskerm or the plain package. It
	 * does not check that the activity exists.
	 */
	public static Intent createTaskerIntent(boolean isTaskerm){
		Intent i = null;
		try {
			i = new Intent(android.content.Intent.ACTION_MAIN);
			i.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
			String pack = isTaskerm?"net.dinglisch.android.taskerm":"net.dinglisch.android.tasker";
			i.setClassName(pack, pack + ".Tasker");
		} catch (Exception e) {
			i = null;
		}
		return i;
	}
	
	public static void openTasker(Context context){
		try {
			// startActivity throws ActivityNotFoundException when the activity is absent, which
			// drives the fallback to the other package and then the install prompt.
			context.startActivity(createTaskerIntent(true));
		} catch (ActivityNotFoundException e) {
			try {
				context.startActivity(createTaskerIntent(false));	
			} catch (ActivityNotFoundException e2) {
				ConfirmDialogs.showConfirm(context, "Error", "Tasker doesn't seem to be installed. Get it now?", new OpenTaskerRunnable(context));				
			}
		}
	}
	
	/**
	 * Example: "My Var.x-1[2]" loses the space, "." becomes "_", the "-" is dropped, and "[2]" is
	 * removed, giving "myvar_x1". Results shorter than three characters are padded with "a"
	 * through AppLoader.pad.
	 */
	public static String toVariableName(String text){
		if(text==null)
			return null;
		text = text.trim();
		text = text.replace(" ", "");
		text = text.replace("%", "");
		text = text.replace(".", "_");
		text = text.replace("[]", "");
		text = text.replace("-", "");
		text = text.replaceAll("\\[[0-9]+\\]", "");
		text = text.toLowerCase();
		if(text.length()<3){
			text = AppLoader.pad(text, "a", 3, false);
		}
		return text;
	}
}
