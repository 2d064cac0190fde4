/*
 * Provides the base receiver shared by Tasker action and condition receivers. onReceive stores the
 * application context and, on API 11 and later, calls goAsync so subclasses can finish after
 * returning. The result helpers then write to that PendingResult or to the receiver itself, and
 * finishReceiver must follow once the work is done. prepareResult first applies global Tasker
 * variables, then builds the local variable bundle through ExtrasParser and places it in the
 * result extras. The parser is created lazily from the stored context, so getParser depends on
 * onReceive having run.
 */
package com.fenvolia.common.tasker;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.BiFunction;
import com.fenvolia.common8.SdkVersion;

import java.util.HashMap;
import java.util.Map;

public abstract class BroadcastReceiverTasker<TIntent extends IntentTaskerPlugin> extends BroadcastReceiver {

    protected Context context;
	private IntentPluginParser<TIntent> parser;
	/**
	 * Null below API 11; results then go directly to the receiver, which the platform accepts only
	 * while onReceive is still running.
	 */
	protected PendingResult pendingResult;
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onReceive(Context context, Intent intent) {
		this.context = context.getApplicationContext();
		
		if (SdkVersion.isAtLeast(11)) {
			pendingResult = goAsync();
	   }
	}	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void finishReceiver() {
		if (this.pendingResult != null) {
	         pendingResult.finish();
        }  
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setResultCodeCompat(int resultCode) {
		if (this.pendingResult != null) {
	        pendingResult.setResultCode(resultCode);
        } else {
        	setResultCode(resultCode);
        }		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setResultVariables(Bundle results) {
		// A null bundle leaves the result extras untouched.
		if (results!=null) {
			if (this.pendingResult != null) {
				pendingResult.getResultExtras(true).putBundle("net.dinglisch.android.tasker.extras.VARIABLES", results);
			} else {
				getResultExtras(true).putBundle("net.dinglisch.android.tasker.extras.VARIABLES", results);
			}	
		}
	}	
	
	protected abstract IntentPluginParser<TIntent> createParser(Context context);

	protected IntentPluginParser<TIntent> getParser() {
		if (parser == null)
			parser = createParser(context);
		return parser;
	}
	

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void prepareResult(Context context, IntentTaskerPlugin plugin) {
		applyGlobalVars(context, plugin);
		
		Bundle variables = buildVariablesBundle(context, plugin);
		setResultVariables(variables);
	}

    /**
     * Returns null when the function yields null, yields an empty map, or throws. Otherwise each
     * name is prefixed with "%", so "title" becomes "%title". When allowEmptyValues is true, every
     * entry is kept, including null values and an empty name, which becomes just "%".
     */
    public static Bundle createVariablesBundle(final Context context, Intent intent,
                                               BiFunction<Context, Intent, HashMap<String, String>> function,
                                               boolean allowEmptyValues) {
        Bundle variablesBundle = null;
        try {
			HashMap<String, String> vars = function.apply(context, intent);
            if (vars != null && vars.size() > 0) {
                variablesBundle = new Bundle();
                for (final Map.Entry<String, String> var : vars.entrySet()) {
                    String varName = var.getKey();
                    String varValue = var.getValue();
                    // unless empty values are allowed, skip null values and empty names
                    if (allowEmptyValues || (varValue != null) && (varName != null && !varName.equals(""))) {
                        variablesBundle.putString("%" + varName, varValue);
                    }
                }
            } else {
                variablesBundle = null;
            }
        } catch (Exception e) {
            AppLoader.handleException(context, e);
            variablesBundle = null;
        }
        return variablesBundle;
    }
	protected Bundle buildVariablesBundle(Context context, IntentTaskerPlugin plugin) {
        return createVariablesBundle(context, plugin, new ExtrasParser(this, context, plugin), allowEmptyValues());
    }

    /**
     * Subclasses override this to keep null values and empty names.
     */
    protected boolean allowEmptyValues() {
        return false;
    }

	private void applyGlobalVars(Context context, IntentTaskerPlugin plugin) {
		HashMap<String, String> globalVars = getGlobalVars(context, plugin);
		
		if (globalVars!=null) TaskerUtils.setGlobalVars(context, globalVars);
	}

    /**
     * By default no global variables are set.
     */
    protected HashMap<String, String> getGlobalVars(Context context, IntentTaskerPlugin plugin) {
		return null;
	}


	HashMap<String, String> getLocalVars(Context context, IntentTaskerPlugin plugin) {
        // The plugin fills a fresh map on each call.
        HashMap<String, String> vars = new HashMap<String, String>();
        plugin.fillLocalVarsAndValues(vars);
		return vars;
	}

}
