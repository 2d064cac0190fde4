/*
 * Answers Tasker condition queries. onReceive builds a QueryThread, which runs on its own thread
 * when goAsync gave a pending result and inline otherwise. The track methods set the result state,
 * 16 for satisfied and 17 for not, through updateState, which also attaches variables on success.
 * The fake-event path keeps a per-instance last message in TargetsDatabase and uses a sentinel
 * value to mark a record as consumed. The static getVariables overloads reflect over public
 * methods annotated with TaskerVariable to list the variables a plugin exposes, keeping only those
 * within the running SDK range and an optional selection.
 */
package com.fenvolia.common.tasker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.common8.SdkVersion;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

public abstract class BroadcastReceiverQuery extends BroadcastReceiverTasker<IntentTaskerConditionPlugin> {
	/**
	 * Sentinel stored as the last message to mark a target as consumed; hasChanged treats a record
	 * holding it the same as no record.
	 */
	private static final String INVALID_MESSAGE = "WTF@\u00a3@\u00a31\u00a71@\u20ac1\u20ac\u20ac@\u00a3}}]";
	private static final String INVALID_MESSAGE_PREF_KEY = "invalidMessagePref";
	/**
	 * Read by getConfigActivityClass, so it must be set before requestQuery runs.
	 */
	IntentTaskerConditionPlugin plugin;
	public IntentTaskerConditionPlugin getPlugin() {
		return plugin;
	}
	Intent intent;
	
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	    Thread pendingWork = new QueryThread(this, intent, context);

	    // With a pending result the query may outlive onReceive on a thread; without one it must
	    // run inline so the result code is set before onReceive returns.
	    if (pendingResult != null) {
	    	pendingWork.start();
	    } else {
	    	pendingWork.run();
	    }
	    
	}
	
	public void trackNonEvent(Context c, IntentTaskerConditionPlugin plugin) {
		// The state is always updated; analytics are recorded only when the condition is
		// satisfied.
		if (updateState(c, plugin)) {
			Analytics.trackTaskerPlugin(c, this, plugin, "non-event");
		}
	}
	
	/**
	 * A stored, unconsumed record is evaluated, and if it is satisfied it is marked consumed and a
	 * new query is requested. Missing or already-consumed records are marked and answered as
	 * unsatisfied (17), so each stored message can satisfy the condition at most once.
	 */
	public void trackFakeEvent(Context c, IntentTaskerConditionPlugin plugin) {
		if (hasChanged(c, plugin)) {
			if (updateState(c, plugin)) {
				saveInvalidMessage(c, plugin);
				requestQuery();
				Analytics.trackTaskerPlugin(c, this, plugin, "fake-event");
			}
			
		} else {
			saveInvalidMessage(c, plugin);
			state = 17;
		}
	}
	
	public void trackEvent(Context c, Intent intent, IntentTaskerConditionPlugin plugin) {
		int requestId = RequestIdHelper.getRequestId(intent);
		// A request id of -1 means the query is not tied to a request, so the condition is
		// reported as unsatisfied without being evaluated.
		if (requestId!=-1) {
			if (updateState(c, plugin)) {
				Analytics.trackTaskerPlugin(c, this, plugin, "event");
			}
		} else {
			state = 17;
		}
	}

    private boolean updateState(Context context, IntentTaskerConditionPlugin plugin) {
        boolean satisfied = isSatisfied(context, plugin);
        // 16: satisfied, 17: not satisfied
        state = satisfied ? 16 : 17;
        if (satisfied) {
            // Variables are attached only on success; an unsatisfied result carries no variables.
            prepareResult(context, plugin);
        }
        return satisfied;
    }
	
	private void requestQuery() {
        IntentTaskerActionPlugin.RequestQuery(context, getConfigActivityClass());
    }
	
	boolean checkDeprecated(IntentTaskerConditionPlugin check) {
		return check.isDeprecatedNsr();
	}
	
	protected boolean isSatisfied(Context context, IntentTaskerConditionPlugin check) {
		return check.isSatisfied();
	}	
	
	protected void saveLastMessage(Context context, IntentTaskerConditionPlugin check, String lastMessage) {
		TargetsDatabase targetsDatabase = TargetsDatabase.getInstance(context);
        TargetRecord targetRecord = new TargetRecord(check.getPluginInstanceID(), lastMessage, check.getConfigActivity());
		targetsDatabase.saveTarget(targetRecord);
	}	
	
	protected void saveInvalidMessage(Context context, IntentTaskerConditionPlugin check) {
		saveLastMessage(context, check, INVALID_MESSAGE);
	}
	
	protected boolean hasChanged(Context context, IntentTaskerConditionPlugin check) {
		TargetsDatabase targetsDatabase = TargetsDatabase.getInstance(context);
		TargetRecord targetRecord = targetsDatabase.findTarget(check.getPluginInstanceID(), check.getConfigActivity());
		return targetRecord!=null && !INVALID_MESSAGE.equals(targetRecord.getLastMessage());
	}
	
	private Class<?> getConfigActivityClass() {
        return getPlugin().getConfigActivity();
	}

	boolean acceptsIntent(Context c, IntentTaskerConditionPlugin check, Intent intent) {
		return check.acceptsIntent(intent);
	}
	
	protected IntentTaskerConditionPlugin parsePlugin(Context context, Intent intent, int requestId) {
		IntentTaskerConditionPlugin check = getParser().parseIntent(intent);	
		if (check != null)
			check.setRequestId(requestId);
		// Sends whatever state holds at parse time, 16 unless a track method has already changed
		// it, and does so even when parsing returned null.
		setResultCodeCompat(state);
		return check;
	}
	
	static boolean pending;
	static long timestamp;

	/**
	 * Defaults to satisfied, so a query that no track method touches answers 16.
	 */
	protected int state = 16;

	
	static boolean enabled = false;
	

	
	
	public static <T> ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, T sample, boolean includeCalendars) {
		return getVariables(context, prefix, sample, includeCalendars, null);
	}
	
	public static <T> ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, T sample, boolean includeCalendars, Object extra) {
		ArrayList<TaskerVariableInfo> result = new ArrayList<TaskerVariableInfo>();
		// A null sample yields an empty list rather than failing.
		if (sample!=null) {
			ArrayList<TaskerVariableInfo> variables = getVariables(context, prefix, sample.getClass(), includeCalendars, extra);
			result.addAll(variables);
		}
		return result;
	}
	
	
	
	public static ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, Class<?> clazz, boolean includeCalendars) {
	   return getVariables(context, prefix, clazz, includeCalendars, null);
	}
	
	/**
	 * Only this path sorts by label; the selectedVariables overloads keep method order.
	 */
	public static ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, Class<?> clazz, boolean includeCalendars, Object extra) {
	   // A null selection keeps every in-range variable before sorting.
	   ArrayList<TaskerVariableInfo> result = getVariables(context, prefix, clazz, null, includeCalendars, extra);
	   Collections.sort(result, new NameComparator());
	   return result;
   
	}
	
	public static <T> ArrayList<String> getVariableNames(Context context, String prefix, Class<T> clazz, ArrayList<String> selectedVariables, boolean isArray) {
		ArrayList<String> result = new ArrayList<String>();
		ArrayList<TaskerVariableInfo> variables = getVariables(context, prefix, clazz, selectedVariables);
		for (TaskerVariableInfo variableInfo : variables) {
			// When isArray is true, every entry is flagged as an array before it is converted to
			// its string form.
			if (isArray) variableInfo.setArray(true);
			result.add(variableInfo.toString());
		}
			
		return result;
	}
	
	public static <T> ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, Class<T> clazz) {
		return getVariables(context, prefix, clazz, null);
	}

	public static <T> ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, Class<T> clazz, ArrayList<String> selectedVariables) {
		// Defaults are calendar expansion on and no extra object.
		return getVariables(context, prefix, clazz, selectedVariables, true, null);
	}
	
	
	
	public static <T> ArrayList<TaskerVariableInfo> getVariables(Context context, String prefix, Class<T> clazz, ArrayList<String> selectedVariables, boolean includeCalendars, Object extra) {
		ArrayList<Method> methods = getAnnotatedMethods(clazz);
		ArrayList<TaskerVariableInfo> result = new ArrayList<TaskerVariableInfo>();
		for (Method method : methods) {
			TaskerVariableInfo taskerVariableInfo = new TaskerVariableInfo(context, method.getAnnotation(TaskerVariable.class), prefix, method, extra);
			// Methods whose annotation range excludes the running SDK are skipped entirely.
			if (!SdkVersion.isAtLeast(taskerVariableInfo.getMinValue()) || !SdkVersion.isAtMost(taskerVariableInfo.getMaxValue())) continue;
			// Calendar variables are expanded by a helper that also receives the selection; with
			// includeCalendars false, a calendar variable is treated like any other entry.
			if (taskerVariableInfo.isCalendar() && includeCalendars) {
				IntentTaskerPlugin.addCalendarVariablesToActivityResult(result, taskerVariableInfo, selectedVariables);
			} else {
				// Selection matches on the display name, and a null selection keeps everything.
				if (selectedVariables==null || selectedVariables.contains(taskerVariableInfo.getDisplayName())) {
					result.add(taskerVariableInfo);
				}
			}
		}
		return result;
	}
	
	private static <T> ArrayList<Method> getAnnotatedMethods(Class<T> clazz) {
		ArrayList<Method> result = new ArrayList<Method>();
		if (clazz!=null) {
			// getMethods returns public methods, inherited ones included, in no specified order,
			// which is the order the unsorted overloads return.
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				if (method.isAnnotationPresent(TaskerVariable.class)) {
					result.add(method);
				}
			}			
		}
		return result;
	}
	
}
