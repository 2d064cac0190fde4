/*
 * Tasker condition that is met when the latest received command matches the configured filter. Its
 * configuration holds the filter text, case-insensitive, exact and regex flags, and optional
 * variable names, registered in addKeysToList and read back through the getters. isConditionMet
 * compares the command from LastCommandCondition against the filter and logs the outcome.
 * fillLocalVarsAndValues fills command variables with the same filter and, when names are
 * configured, maps the parsed command values onto those names.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.StringIds;
import com.fenvolia.common8.LastUpdate;
import com.fenvolia.log.ActivityLogTabs;

import java.util.ArrayList;
import java.util.HashMap;

public class IntentCommand extends IntentTaskerConditionPlugin {
    @Override
    protected LastUpdate getUpdateSource() {
    	// Change tracking follows the last-command condition, the same source the match uses.
    	return getLastCommandCondition();
    }

	public IntentCommand(Context context, Intent intentLaunch)  {
		super(context, intentLaunch);
	}
		
	@Override
	protected boolean isDeprecatedNsr() {
		return true;
	}	
	
	@Override
	protected boolean isPersistent() {
			return true;
	}
	
    @Override
    protected String getVarNamePrefix() {
        return getString(StringIds.config_Var_Prefix);
    }	
	
	@Override
    public boolean isConditionMet() {
		
		LastCommandCondition lastCommandCondition = getLastCommandCondition();
		boolean isMet = false;
		String notificationText = null;
		// Any null along the chain leaves the condition unmet, without calling the matcher.
		if (lastCommandCondition!=null && lastCommandCondition.getSendInfo()!=null && lastCommandCondition.getSendInfo().getCommand()!=null) {
			notificationText = lastCommandCondition.getSendInfo().getCommand();
			// The same filter, literal and flags are passed to fillCommandVariables, so matching
			// and variable extraction treat the command the same way.
			isMet = AppLoader.matchesCommand(context, notificationText, getCommand(), "5!#!NIDA", isExact(), isCaseInsensitive(), isRegex());
		}
		
		// When no command has arrived, the log reads "'null' matches '<filter>': false".
		String message = String.format("'%s' matches '%s': %s", notificationText, getCommand(), isMet);
		ActivityLogTabs.logConditionally(context, message, true, StringIds.config_system_logs, "Command Match");
		return isMet;
    }

	@Override
	protected Class<?> getConfigActivity() {
		return CommandConfigActivity.class;
	}

	@Override
	protected void appendToStringBlurb(StringBuilder sb) {
		super.appendToStringBlurb(sb);
		
		appendIfNotNull(sb, "Command Filter", getCommand());
		appendIfNotNull(sb, "Case Insensitive", isCaseInsensitive());
		appendIfNotNull(sb, "Exact", isExact());
		appendIfNotNull(sb, "Regex", isRegex());
		appendIfNotNull(sb, getString(StringIds.variablenames), getVariableNames());
		appendIfNotNull(sb, getString(StringIds.variablearray), getVariableArray());
	}

	@Override
	protected void addKeysToList() {
		super.addKeysToList();
		addStringKey(StringIds.config_Command);
		addBooleanKey(StringIds.config_CommandCaseInsensitive);
		addBooleanKey(StringIds.config_CommandExact);
		addBooleanKey(StringIds.config_CommandRegex);
		addStringKey(StringIds.config_VariableNames);
		addBooleanKey(StringIds.config_VariableArray);
	}

	public Boolean getVariableArray() {
		// Unset boolean options default to false.
		return getTaskerValue(StringIds.config_VariableArray, false);
	}

	public String getVariableNames() {
		return getTaskerValue(StringIds.config_VariableNames);
	}

	public String getCommand() {
		return getTaskerValue(StringIds.config_Command);
	}
	
    protected LastCommandCondition getLastCommandCondition() {
  		return LastCommandCondition.create(context, this);
  	}

	public Boolean isCaseInsensitive() {
		return getTaskerValue(StringIds.config_CommandCaseInsensitive, false);
	}
	
	public Boolean isExact() {
		return getTaskerValue(StringIds.config_CommandExact, false);
	}
	
	public Boolean isRegex() {
		return getTaskerValue(StringIds.config_CommandRegex, false);
	}	
	
	@Override
	public void fillLocalVarsAndValues(HashMap<String, String> varsAndValues) {
		super.fillLocalVarsAndValues(varsAndValues);
		LastCommandCondition lastCommandCondition = getLastCommandCondition();
		 if (lastCommandCondition!=null && lastCommandCondition.getSendInfo()!=null && lastCommandCondition.getSendInfo().getCommand()!=null) {
			 TaskerSendHelper sendInfo = lastCommandCondition.getSendInfo();
			 String command = sendInfo.getCommand();
			 AppLoader.fillCommandVariables(context, command, getCommand(), "5!#!NIDA", isExact(), isCaseInsensitive(), isRegex(), varsAndValues);
			 // Named variables are set only when names are configured; the parsed values are
			 // paired with the split name list, as an array if the array option is on.
			 if (getVariableNames()!=null) {
				 IntentTaskerActionPlugin.setVarsAndValuesFromNamesAndValues(varsAndValues, getVariableNameList(), sendInfo.getParsedCommand().getValues(), getVariableArray());
			 }
		}
	}
	
	public ArrayList<String> getVariableNameList() {
		return AppLoader.splitToList(getVariableNames());
	}
}
