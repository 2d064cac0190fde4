/*
 * Turns a plugin configuration into an Android Intent whose settings live in the plugin bundle
 * extra, and converts those settings to and from plain extras, stored intent URIs and Tasker local
 * variables. Subclasses register typed keys (boolean, string, int, string list) through
 * addKeysToList and the addXKey methods. initFromIntent, initFromRegularIntent and toRegularIntent
 * all walk that key list through doForAllKeys with one copier per type. Setters write into the
 * bundle and then fire any per-key trigger, which is how the blurb text is rebuilt when values
 * change. Default values are kept in shared preferences under the key plus a suffix. The static
 * helpers send REQUEST_QUERY broadcasts and flatten plugin objects, lists and calendars into
 * numbered variable maps.
 */
package com.fenvolia.common.tasker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;

import com.fenvolia.analytics.Analytics;
import com.fenvolia.autoapps.VersionChecker;
import com.fenvolia.notification.NotificationAction;
import com.fenvolia.common.AlarmDateTime;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.KeyValue;
import com.fenvolia.common.KeyValueList;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.R;
import com.fenvolia.common.billing.LiteStatus;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common8.NotificationInfo;
import com.fenvolia.common8.NotificationInfo.NotificationInfoActionType;
import com.fenvolia.common8.SdkVersion;

import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class IntentTaskerPlugin extends Intent {
	/**
	 * Appended to a key to form its preference name, so a key's stored default never collides with
	 * the key itself in Prefs.
	 */
	private static final String DEFAULT_VALUE_SUFFIX = "defaultValMan";
	private static final String LAST_MESSAGE = "lastmessa";
	private static final String LAST_MESSAGE_TIME = "LAST_MESSAGE_TIME";
	/**
	 * Set only by initFromIntent; getTaskerTimeout reads the host's timeout from its extras, and
	 * it stays null for instances built any other way.
	 */
	protected Intent originalIntent;
	/**
	 * Created lazily by getProperties from getNewIntentTaskerProperties; it stays null when a
	 * subclass does not override that hook.
	 */
	private StatusReporter properties;
	/**
	 * The bundle stored under the plugin bundle extra; getExtraBundle creates and attaches it on
	 * first use.
	 */
	private Bundle extraBundle;
	private String extraStringBlurb;
	private Runnable setBlurbRunnable;
	/**
	 * Maps a key to the runnable that checkValueTrigger runs after that key is set; only the first
	 * runnable added for a key is kept.
	 */
	private HashMap<String, Runnable> keyTriggers;
	/**
	 * Key names that rebuild the blurb, worked out once by addValueTriggers and reused on later
	 * calls.
	 */
	String[] valueTriggers = null;
	/**
	 * Started by the queued RequestQuerySetOk only while this field is null; every access in this
	 * code happens under the requestOkQueue lock.
	 */
	static Thread requestOkQueueThread;
	private static Boolean sendingMessage = false;
	/**
	 * Shared by all instances; producers add entries while holding its lock.
	 */
	static LinkedList<PluginClassInfo> requestOkQueue = new LinkedList<PluginClassInfo>();
	/**
	 * Shared across all calls; formats only the date part in the default locale's medium style.
	 */
	private static DateFormat sdf = SimpleDateFormat.getDateInstance();
	/**
	 * 12-hour clock, so 3:05 PM formats as "03:05 PM".
	 */
	private static DateFormat sdfTime = new SimpleDateFormat("hh:mm a");
	/**
	 * Cached result of VersionChecker.isAlphaBuild; null means it has not been asked yet.
	 */
	private Boolean isAlpha;

	/**
	 * Reads the default that setTaskerDefaultValue stored in Prefs for this key.
	 */
	public static String getTaskerDefaultValue(Context context, String key) {
		return Prefs.getString(context, key + DEFAULT_VALUE_SUFFIX);
	}

	public static String[] getTaskerDefaultValueArray(Context context, String key) {
		return Prefs.getStringArray(context, key + DEFAULT_VALUE_SUFFIX);
	}

	/**
	 * Reads an int from the intent's plugin bundle; defaultValue is used only when the intent
	 * carries no bundle.
	 */
	public static Integer getTaskerValue(Intent intent, String key, int defaultValue) {
		Bundle taskerBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		Integer ret = defaultValue;
		if (taskerBundle != null) {
			Integer val = taskerBundle.getInt(key);
			if (val != null)
				ret = val;
		}
		return ret;
	}

	public static String getTaskerValue(Context context, Intent intent, String key) {
		return getTaskerValueString(context, intent, key, false);
	}

	@SuppressWarnings("deprecation")
	private static String getTaskerValueString(Context context, Intent intent, String key, boolean ignoreVar) {
		Bundle taskerBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		if (taskerBundle != null) {
			String val = taskerBundle.getString(key);
			if (ignoreVar && val != null && val.startsWith("%"))
				return null;
			if (!("".equals(val)))
				return val;
		}
		String ret = null;
		// Without the new-intent flag a blank value stays null instead of falling back to the
		// preference default.
		if (intent.getBooleanExtra(EXTRA_IS_NEW, false)) {
			ret = getTaskerDefaultValue(context, key);
		}
		return ret;
	}

	/**
	 * Creates and attaches an empty bundle when the intent has none, so the value is never
	 * dropped.
	 */
	public static void setTaskerValue(Intent intent, String key, String value) {
		Bundle taskerBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		if (taskerBundle == null) {
			taskerBundle = new Bundle();
			intent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", taskerBundle);
		}
		taskerBundle.putString(key, value);
	}

	/**
	 * Collects the bundle's array values in order, then, for a new intent, appends the stored
	 * default array after them; a missing bundle or array just contributes nothing.
	 */
	public static ArrayList<String> getTaskerValueArrayList(Context context, Intent intent, String key) {
		ArrayList<String> ret = new ArrayList<String>();
		Bundle taskerBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		if (taskerBundle != null) {
			String[] vals = taskerBundle.getStringArray(key);
			if (vals != null)
				for (String val : vals) {
					ret.add(val);
				}
		}
		if (intent.getBooleanExtra(EXTRA_IS_NEW, false)) {
			String[] vals = getTaskerDefaultValueArray(context, key);
			for (String val : vals) {
				ret.add(val);
			}
		}
		return ret;
	}

	/**
	 * Registers the OK variable for the activity, builds the REQUEST_QUERY broadcast naming it,
	 * and lets intentHandler add to the intent before a request id is assigned and the broadcast
	 * is sent.
	 */
	public static void RequestQuerySetOk(Context context, Class<?> activityClass, IntentHandler intentHandler) {
		TaskerUtils.registerVariable(context, "OK", activityClass);
		Intent i = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY").putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", activityClass.getName());
		addForegroundFlag(i);
		intentHandler.handleIntent(i);
		RequestIdHelper.assignRequestId(i);
		context.sendBroadcast(i);
	}

	/**
	 * Same broadcast without a handler; returns the id assigned by RequestIdHelper so the caller
	 * can match a later reply.
	 */
	public static int RequestQuerySetOk(Context context, Class<?> activityClass) {
		TaskerUtils.registerVariable(context, "OK", activityClass);
		Intent i = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY").putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", activityClass.getName());
		addForegroundFlag(i);
		int requestId = RequestIdHelper.assignRequestId(i);
		context.sendBroadcast(i);
		return requestId;
	}

	/**
	 * Queues the request instead of sending it; the first caller while no worker exists starts a
	 * RequestQueueThread, and the lock keeps two callers from both starting one.
	 */
	public static void RequestQuerySetOk(final Context context, PluginClassInfo pluginClassInfo) {
		synchronized (requestOkQueue) {
			requestOkQueue.add(pluginClassInfo);
			if (requestOkQueueThread == null) {
				requestOkQueueThread = new RequestQueueThread(context);
				requestOkQueueThread.start();
			}
		}
	}

	/**
	 * Registers the OK variable first, then sends the query without a bundle.
	 */
	static void requestOk(Context context, Class<?> activityClass) {
		TaskerUtils.registerVariable(context, "OK", activityClass);
		RequestQuery(context, activityClass);
	}

	public static void RequestQuery(Context context, Class<?> activityClass) {
		RequestQuery(context, activityClass, null);
	}

	/**
	 * The optional bundle is attached through RequestIdHelper after the request id is assigned.
	 */
	public static void RequestQuery(Context context, Class<?> activityClass, Bundle bundle) {
		Intent i = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY")
				.putExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY", activityClass.getName());
		addForegroundFlag(i);
		RequestIdHelper.assignRequestId(i);
		if (bundle != null)
			RequestIdHelper.putBundle(i, bundle);
		context.sendBroadcast(i);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void addForegroundFlag(Intent i) {
		if (SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN))
			i.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
	}

	private static final String EXTRA_IS_NEW = "IS_NEW";

	/**
	 * An intent without a plugin instance id has never been saved by this plugin, so it is flagged
	 * so that blank values fall back to the stored defaults.
	 */
	public static void setIsNewIntent(Context context, Intent intent) {
		String val = getTaskerValue(context, intent, context.getString(R.string.config_tasker_plugin_instance_id));
		if (val == null) {
			intent.putExtra(EXTRA_IS_NEW, true);
		}
	}

	protected Context context;

	public static String getTypeName(Class<?> clazz) {
		return clazz.getName();
	}

	/**
	 * True when the type id stored in the intent equals the class's fully qualified name, which is
	 * what getPluginTypeID writes.
	 */
	public static boolean isOfType(Context context, Intent intent, Class<?> clazz) {
		return getTypeName(clazz).equals(getTaskerIntentType(context, intent));
	}

	public static String getTaskerIntentType(Context context, Intent intent) {
		return getTaskerValue(context, intent, context.getString(R.string.config_tasker_plugin_type_id));
	}

	/**
	 * Used without a Context, so context stays null and methods that read resources or Prefs
	 * cannot be called on such an instance; blurb and bundle are taken directly from the given
	 * intent.
	 */
	public IntentTaskerPlugin(Intent regularIntent) {
		this.setExtraStringBlurb(regularIntent.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
		setExtraBundle(regularIntent);
	}

	public IntentTaskerPlugin(Context context) {
		this(context, true);
	}

	/**
	 * context must be set first because getConfigActivity, setDefaultValues and the id getters may
	 * use it. Overrides called here run before subclass field initialisers. The two id calls
	 * generate and store an instance id and a type id when the bundle has none.
	 */
	public IntentTaskerPlugin(Context context, boolean setDefaults) {
		this.context = context;
		Class<?> configActivity = getConfigActivity();
		if (configActivity != null)
			this.setClass(context, configActivity);
		if (setDefaults)
			setDefaultValues();
		getPluginInstanceID();
		getPluginTypeID();
	}

	/**
	 * The ids were already created by the delegated constructor; copying from the intent then runs
	 * over every registered key, including the two id keys.
	 */
	public IntentTaskerPlugin(Context context, Intent intent, boolean isRegularIntent, boolean shouldInitFromIntent, boolean setDefaults) {
		this(context, setDefaults);
		if (shouldInitFromIntent) {
			if (!isRegularIntent) {
				this.initFromIntent(intent);
			} else {
				initFromRegularIntent(intent);
			}
		}
	}

	/**
	 * The incoming intent is flagged new before copying, so keys it lacks pick up their stored
	 * defaults during the copy.
	 */
	public IntentTaskerPlugin(Context context, Intent intent) {
		this(context);
		setIsNewIntent(context, intent);
		this.initFromIntent(intent);
	}

	public IntentTaskerPlugin(Context context, Intent intent, boolean isRegularIntent) {
		this(context);
		if (!isRegularIntent) {
			this.initFromIntent(intent);
		} else {
			initFromRegularIntent(intent);
		}
	}

	/**
	 * Rebuilds the plugin from an intent URI saved under intentKey by storeUri; a missing or
	 * unparsable entry leaves only the defaults.
	 */
	public IntentTaskerPlugin(Context context, String intentKey) {
		this(context);
		initFromStringIntent(Prefs.getString(context, intentKey));
	}

	abstract protected Class<?> getConfigActivity();

	public static <T> HashMap<String, String> getLocalVarAndValues(Context context, String prefix, T pluginInstance) {
		return getLocalVarAndValues(context, prefix, pluginInstance, null);
	}

	public static <T> HashMap<String, String> getLocalVarAndValues(Context context, String prefix, T pluginInstance, ArrayList<String> onlyAddTheseVariables) {
		return getLocalVarAndValues(context, prefix, pluginInstance, onlyAddTheseVariables, null);
	}

	/**
	 * Produces variable name to value pairs, optionally limited to onlyAddTheseVariables (null
	 * means all). A single object yields plain names, and an ArrayList yields numbered names per
	 * item. A variable whose getter throws IllegalArgumentException is skipped and the rest still
	 * run.
	 */
	public static <T> HashMap<String, String> getLocalVarAndValues(Context context, String prefix, T pluginInstance, ArrayList<String> onlyAddTheseVariables, Object extra) {
		HashMap<String, String> localVarsAndValues = new HashMap<String, String>();
		if (pluginInstance != null) {
			// Any ArrayList subclass takes the indexed branch; every other type is read as one
			// object.
			if (!ArrayList.class.isAssignableFrom(pluginInstance.getClass())) {
				for (TaskerVariableInfo variable : BroadcastReceiverQuery.getVariables(context, prefix, pluginInstance, false, extra)) {
					try {
						String name = variable.getName();
						if (variable.isCalendar()) {
							// Index 0 keeps the calendar's variable names without a numeric
							// suffix.
							addCalendarVariable(localVarsAndValues, name, variable.getCalendarValue(pluginInstance), 0, onlyAddTheseVariables);
							continue;
						}
						// The filter is checked before reading the value, so excluded variables
						// are never evaluated.
						if (shouldAdd(name, onlyAddTheseVariables, variable.isArray())) {
							if (variable.isArray()) {
								// A single object's array becomes name1, name2 and so on, one
								// entry per element.
								addArrayVariable(localVarsAndValues, name, variable.getStringArrayValue(pluginInstance));
								continue;
							}
							localVarsAndValues.put(name, variable.getStringValue(pluginInstance));
						}
					} catch (IllegalArgumentException e) {
					}
				}
			} else {
				// a list of items gets numbered variables, the first item also gets the plain names
				int index = 1;
				ArrayList<TaskerVariableInfo> variables = null;
				// The variable list is built from the first item and reused for every later item,
				// so all items are read with the first item's variables.
				for (Object item : (ArrayList<?>) pluginInstance) {
					if (variables == null) {
						variables = BroadcastReceiverQuery.getVariables(context, prefix, item, false);
					}
					for (TaskerVariableInfo variable : variables) {
						try {
							String name = variable.getName();
							String indexedName = name + index;
							if (variable.isCalendar()) {
								// Calendar variables are numbered by item here, and the first item
								// also gets the unnumbered names.
								addCalendarVariable(localVarsAndValues, name, variable.getCalendarValue(item), index, onlyAddTheseVariables);
								continue;
							}
							if (shouldAdd(name, onlyAddTheseVariables, variable.isArray())) {
								if (variable.isArray()) {
									String[] values = variable.getStringArrayValue(item);
									if (values != null) {
										// In a list each array collapses into one string joined by
										// "=:=", for example ["a","b"] as item 2 gives name2 =
										// "a=:=b".
										localVarsAndValues.put(indexedName, AppLoader.joinArray(values, "=:="));
										if (index == 1) {
											localVarsAndValues.put(name, AppLoader.joinArray(values, "=:="));
										}
									}
									continue;
								}
								// Example: items with title "x" and "y" give title1="x",
								// title2="y", and title="x" from the first item.
								String value = variable.getStringValue(item);
								localVarsAndValues.put(indexedName, value);
								if (index == 1) {
									localVarsAndValues.put(name, value);
								}
							}
						} catch (IllegalArgumentException e) {
						}
					}
					// Counts every item, so numbering follows list position even when no variable
					// of an item passed the filter.
					index++;
				}
			}
		}
		return localVarsAndValues;
	}

	/**
	 * Converts each item with converter before numbering them; a converter exception is rethrown
	 * unchecked and stops the call with nothing added.
	 */
	public static <T> void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, List<T> items, Function<T, String> converter) {
		ArrayList<String> values = new ArrayList<String>();
		for (T item : items) {
			try {
				values.add(converter.call(item));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		addArrayVariable(localVarsAndValues, name, values);
	}

	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, List<String> values) {
		addArrayVariable(localVarsAndValues, name, values.toArray(new String[values.size()]));
	}

	/**
	 * A null separator gives numbered variables; otherwise a single joined variable, left out when
	 * the join is empty.
	 */
	public static void addArrayVariableJoined(HashMap<String, String> localVarsAndValues, String name, List<String> values, String separator) {
		if (separator == null) {
			addArrayVariable(localVarsAndValues, name, values);
		} else {
			String joined = AppLoader.join(values, separator);
			if (AppLoader.isNotEmpty(joined)) {
				localVarsAndValues.put(name, joined);
			}
		}
	}

	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, List<String> values, String regex) {
		addArrayVariable(localVarsAndValues, name, values.toArray(new String[values.size()]), regex);
	}

	/**
	 * Like the plain joined form, but each value is first reduced to its first regex group by
	 * FirstGroupMatcher.
	 */
	public static void addArrayVariableJoined(HashMap<String, String> localVarsAndValues, String name, List<String> values, String regex, String separator) {
		if (separator == null) {
			addArrayVariable(localVarsAndValues, name, values, regex);
		} else {
			String joined = AppLoader.join(values, separator, new FirstGroupMatcher(regex));
			if (AppLoader.isNotEmpty(joined)) {
				localVarsAndValues.put(name, joined);
			}
		}
	}

	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, List<String> values, String regex, Integer fillUpTo) {
		addArrayVariable(localVarsAndValues, name, values.toArray(new String[values.size()]), regex, fillUpTo);
	}

	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, String[] values) {
		addArrayVariable(localVarsAndValues, name, values, null);
	}

	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, String[] values, String regex) {
		addArrayVariable(localVarsAndValues, name, values, regex, null);
	}

	/**
	 * Writes name1..nameN, with commas removed from each value after regex extraction. Example:
	 * name "x", values ["a,1","b"], fillUpTo 4 gives x1="a1", x2="b", x3="%x3", x4="%x4". A null
	 * array adds nothing, even the filler entries.
	 */
	public static void addArrayVariable(HashMap<String, String> localVarsAndValues, String name, String[] values, String regex, Integer fillUpTo) {
		if (values != null) {
			int i = 1;
			for (String value : values) {
				String firstGroup = getFirstGroup(regex, value);
				if (firstGroup != null) {
					firstGroup = firstGroup.replace(",", "");
				}
				localVarsAndValues.put(name + i, firstGroup);
				i++;
			}
			if (fillUpTo != null) {
				// the remaining indexes keep the unreplaced variable name
				for (; i <= fillUpTo.intValue(); i++) {
					String varName = name + i;
					localVarsAndValues.put(varName, "%" + varName);
				}
			}
		}
	}

	/**
	 * Example: regex "id=(\\d+)" on "id=42;" gives "42". With a blank regex, no match, no group 1
	 * or an empty group, the whole value is returned. The pattern is compiled on every call.
	 */
	public static String getFirstGroup(String regex, String value) {
		if (AppLoader.isNotEmpty(regex)) {
			Matcher matcher = Pattern.compile(regex).matcher(value);
			if (matcher.find()) {
				try {
					String group = matcher.group(1);
					if (AppLoader.isNotEmpty(group)) {
						value = group;
					}
				} catch (IndexOutOfBoundsException e) {
				}
			}
		}
		return value;
	}

	@SuppressWarnings("deprecation")
	public static void addCalendarVariable(HashMap<String, String> localVarsAndValues, String name, Calendar calendar, int index, ArrayList<String> onlyAddTheseVariables) {
		if (calendar != null) {
			addIfOnlyAddTheseContains(localVarsAndValues, name + "minute", Integer.toString(calendar.get(Calendar.MINUTE)), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "hour", Integer.toString(calendar.get(Calendar.HOUR)), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "day", Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "month", Integer.toString(calendar.get(Calendar.MONTH) + 1), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "year", Integer.toString(calendar.get(Calendar.YEAR)), index, onlyAddTheseVariables);
			// Commas are removed so a formatted date such as "Mar 5, 2024" becomes "Mar 5 2024"
			// inside the variable value.
			addIfOnlyAddTheseContains(localVarsAndValues, name + "friendlydate", sdf.format(calendar.getTime()).replace(",", ""), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "friendlytime", sdfTime.format(calendar.getTime()).replace(",", ""), index, onlyAddTheseVariables);
			// android.text.format.Time is deprecated, which is why the method suppresses
			// deprecation warnings; it only carries the millisecond instant into AlarmDateTime.
			Time time = new Time();
			time.set(calendar.getTimeInMillis());
			AlarmDateTime alarmDateTime = new AlarmDateTime(time);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "seconds", alarmDateTime.getCountdown().getSecondsText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "secondsc", alarmDateTime.getCountdown().getCumulativeSecondsText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "minutes", alarmDateTime.getCountdown().getMinutesText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "minutesc", alarmDateTime.getCountdown().getCumulativeMinutesText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "hours", alarmDateTime.getCountdown().getHoursText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "hoursc", alarmDateTime.getCountdown().getCumulativeHoursText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "days", alarmDateTime.getCountdown().getDaysText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "daysc", alarmDateTime.getCountdown().getCumulativeDaysText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "months", alarmDateTime.getCountdown().getMonthsText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "monthsc", alarmDateTime.getCountdown().getCumulativeMonthsText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "years", alarmDateTime.getCountdown().getYearsText(), index, onlyAddTheseVariables);
			addIfOnlyAddTheseContains(localVarsAndValues, name + "yearsc", alarmDateTime.getCountdown().getCumulativeYearsText(), index, onlyAddTheseVariables);
		}
	}

	/**
	 * The filter is matched against the name without its index. Example: "startday" with index 2
	 * is stored as "startday2", and with index 1 as both "startday1" and "startday".
	 */
	private static void addIfOnlyAddTheseContains(HashMap<String, String> localVarsAndValues, String name, String value, int index, ArrayList<String> onlyAddTheseVariables) {
		if (shouldAdd(name, onlyAddTheseVariables, false)) {
			localVarsAndValues.put(name + (index > 0 ? "" + index : ""), value);
			if (index == 1) {
				localVarsAndValues.put(name, value);
			}
		}
	}

	/**
	 * Array variables are listed with a "()" suffix in the filter, so an array named "items"
	 * passes only if "items()" is present.
	 */
	public static boolean shouldAdd(String name, ArrayList<String> onlyAddTheseVariables, boolean isArray) {
		String fullName = name + (isArray ? "()" : "");
		return onlyAddTheseVariables == null || onlyAddTheseVariables.contains(fullName);
	}

	/**
	 * Adds a descriptor for one calendar sub-variable, subject to the same filter as the values.
	 */
	private static void addIfOnlyAddTheseContains(ArrayList<TaskerVariableInfo> variables, String name, String label, ArrayList<String> onlyAddTheseVariables) {
		if (shouldAdd(name, onlyAddTheseVariables, false)) {
			variables.add(new TaskerVariableInfo(name, label));
		}
	}

	/**
	 * Describes the variables that addCalendarVariable fills, with the same suffixes in the same
	 * order; a suffix added to one method needs adding to the other.
	 */
	public static void addCalendarVariablesToActivityResult(ArrayList<TaskerVariableInfo> variables, TaskerVariableInfo variable, ArrayList<String> onlyAddTheseVariables) {
		addIfOnlyAddTheseContains(variables, variable.getName() + "minute", variable.getLabel() + ": Minute", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "hour", variable.getLabel() + ": Hour", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "day", variable.getLabel() + ": Day", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "month", variable.getLabel() + ": Month", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "year", variable.getLabel() + ": Year", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "friendlydate", variable.getLabel() + ": Friendly, human readable Date", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "friendlytime", variable.getLabel() + ": Friendly, human readable Time", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "seconds", variable.getLabel() + ": Seconds to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "secondsc", variable.getLabel() + ": Cummulative Seconds to go ", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "minutes", variable.getLabel() + ": Minutes to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "minutesc", variable.getLabel() + ": Cummulative Minutes to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "hours", variable.getLabel() + ": Hours to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "hoursc", variable.getLabel() + ": Cummulative Hours to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "days", variable.getLabel() + ": Days to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "daysc", variable.getLabel() + ": Cummulative Days to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "months", variable.getLabel() + ": Months to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "monthsc", variable.getLabel() + ": Cummulative Months to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "years", variable.getLabel() + ": Years to go", onlyAddTheseVariables);
		addIfOnlyAddTheseContains(variables, variable.getName() + "yearsc", variable.getLabel() + ": Cummulative Years to go", onlyAddTheseVariables);
	}

	/**
	 * Reads the message stored under LAST_MESSAGE, which the no-message fillLocalVarsAndValues
	 * overload parses.
	 */
	public static String getLastMessage(Context context) {
		return Prefs.getString(context, LAST_MESSAGE);
	}

	/**
	 * The two resource arrays are parallel: the match index in entryValuesId picks the text in
	 * entriesId. A null value or no match gives null.
	 */
	public static String getEntryFromListValue(Context context, int entryValuesId, int entriesId, String value) {
		if (value != null) {
			String[] entryValues = context.getResources().getStringArray(entryValuesId);
			String[] entries = context.getResources().getStringArray(entriesId);
			for (int i = 0; i < entryValues.length; i++) {
				if (entryValues[i].equals(value)) {
					return entries[i];
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Synchronized so concurrent first calls do not create two properties objects.
	 */
	public synchronized StatusReporter getProperties() {
		if (properties == null) {
			properties = getNewIntentTaskerProperties();
		}
		return properties;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Each id is looked up by name in the installed app list, and the found values are joined in
	 * the order of ids; unknown ids are skipped and null comes back when the app list cannot be
	 * loaded.
	 */
	public String getAppsEntry(ArrayList<String> ids) {
		KeyValueList keyValueList = AppLoader.getAllInstalledApps(context);
		if (keyValueList != null) {
			ArrayList<String> entries = new ArrayList<String>();
			for (String id : ids) {
				KeyValue entry = keyValueList.findByName(id);
				if (entry != null)
					entries.add(entry.getValue());
			}
			return AppLoader.join(entries);
		}
		return null;
	}

	/**
	 * Records an analytics event labelled with this package name, then posts a notification whose
	 * tap opens the store page for the subscription app.
	 */
	protected void notifyAlphaNotSubscribed() {
		String action = "Used While Not Subscribed";
		String label = context.getPackageName();
		Analytics.trackEvent(context, "Alpha", action, label);
		new NotificationInfo(context)
				.setNotificationKey("alphanotsubscribed")
				.setTitle("Alpha AutoApps")
				.setText("To use an Alpha AutoApp you need to be subscribed to the 'AutoApps' app. Touch to get it now.")
				.setContentIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.autoappshub")))
				.setContentType(NotificationInfoActionType.Activity)
				.sendAsync();
	}

	/**
	 * Licensed means LiteStatus does not report a lite install.
	 */
	public boolean isLicensedAlpha() {
		return !LiteStatus.checkLite(context, false, null, null, null);
	}

	/**
	 * Subclasses return their StatusReporter; null leaves the blurb with only appendToStringBlurb
	 * text and makes addKeysToList do nothing.
	 */
	protected StatusReporter getNewIntentTaskerProperties() {
		return null;
	}

	/**
	 * Every listed key gets the same shared runnable, so setting any of them rebuilds the blurb.
	 */
	protected void addSetStringBlurbTriggers(String... keys) {
		for (String key : keys) {
			addValueTrigger(key, getSetBlurbRunnable());
		}
	}

	protected String getStringOrAllIfNull(String excludeText) {
		return excludeText == null ? "all" : excludeText;
	}

	/**
	 * Modifier tags are added in a fixed order, for example "foo" with regex and invert gives "foo
	 * (regex) (invert)"; a null result stays null.
	 */
	protected String attachModifiers(String result, boolean exact, boolean isRegex, boolean caseInsensitive, boolean invert, boolean containsAll) {
		if (result != null) {
			if (isRegex)
				result += " (regex)";
			if (caseInsensitive)
				result += " (case ins)";
			if (exact)
				result += " (exact)";
			if (invert)
				result += " (invert)";
			if (containsAll)
				result += " (contains all)";
		}
		return result;
	}

	protected String attachModifiers(String result, boolean exact, boolean isRegex, boolean caseInsensitive, boolean invert) {
		return attachModifiers(result, exact, isRegex, caseInsensitive, invert, false);
	}

	protected String attachModifiers(String result, boolean exact, boolean isRegex, boolean caseInsensitive) {
		return attachModifiers(result, exact, isRegex, caseInsensitive, false);
	}

	public void appendIfNotNull(StringBuilder sb, String head, String value) {
		appendIfNotNull(sb, head, value, false);
	}

	public void appendIfNotNull(StringBuilder sb, String head, Object value) {
		if (value != null) {
			appendIfNotNull(sb, head, value.toString(), false);
		}
	}

	public void appendIfNotNull(StringBuilder sb, int headResource, String value) {
		appendIfNotNull(sb, getString(headResource), value, false);
	}

	/**
	 * The actual formatting is done by AppLoader.appendIfNotNull.
	 */
	public void appendIfNotNull(StringBuilder sb, String head, String value, boolean headFirst) {
		AppLoader.appendIfNotNull(sb, head, value, headFirst);
	}

	/**
	 * Null or empty values add nothing. Each later entry starts on a new line. Example: head
	 * "App", value "x", excludeValue "not", headFirst false appends "not App: x".
	 */
	public void appendIfNotNull(StringBuilder sb, String head, String value, String excludeValue, boolean headFirst) {
		if (value != null) {
			if (!value.equals("")) {
				if (sb.length() > 0)
					sb.append("\n");
				head += ": " + value;
				String headFinal;
				if (headFirst)
					headFinal = head + " " + excludeValue;
				else
					headFinal = excludeValue + " " + head;
				sb.append(headFinal);
			}
		}
	}

	/**
	 * Skips the value when it equals excludeValue, for instance a default that need not be shown.
	 */
	public void appendIfNotNull(StringBuilder sb, String head, String value, String excludeValue) {
		if (value != null) {
			if (!value.equals(excludeValue)) {
				appendIfNotNull(sb, head, value);
			}
		}
	}

	/**
	 * Skips actions with blank text or text equal to excludeText; otherwise the action's toString
	 * is appended.
	 */
	public void appendIfNotNull(StringBuilder sb, String head, NotificationAction value, String excludeText) {
		if (value != null) {
			if (AppLoader.isNotEmpty(value.getText())) {
				if (!value.getText().equals(excludeText)) {
					appendIfNotNull(sb, head, value);
				}
			}
		}
	}

	/**
	 * A false flag is written only when alwaysShow is set; true is always written.
	 */
	public void appendIfNotNull(StringBuilder sb, String head, boolean b, boolean alwaysShow) {
		if (alwaysShow || b)
			appendIfNotNull(sb, head, Boolean.toString(b));
	}

	public void appendIfNotNull(StringBuilder sb, String head, boolean b) {
		appendIfNotNull(sb, head, b, false);
	}

	/**
	 * The blurb is the subclass's own text followed by the properties' details, and is stored both
	 * in the field and as the blurb extra.
	 */
	public void setExtraStringBlurb() {
		StringBuilder builder = new StringBuilder();
		appendToStringBlurb(builder);
		StatusReporter propertiesLocal = getProperties();
		if (propertiesLocal != null) {
			propertiesLocal.appendDetails(builder);
		}
		setExtraStringBlurb(builder.toString());
	}

	protected void appendToStringBlurb(StringBuilder builder) {
	}

	protected String[] getValueTriggerKeys() {
		return new String[] {};
	}

	/**
	 * One runnable per instance, created on first request and shared by every blurb trigger.
	 */
	private Runnable getSetBlurbRunnable() {
		if (setBlurbRunnable == null)
			setBlurbRunnable = new Runnable() {

				@Override
				public void run() {
					setExtraStringBlurb();
				}
			};
		return setBlurbRunnable;
	}

	/**
	 * Keeps the field and the intent's blurb extra equal; getExtraStringBlurb reads the field.
	 */
	public void setExtraStringBlurb(String blurb) {
		this.extraStringBlurb = blurb;
		putExtra("com.twofortyfouram.locale.intent.extra.BLURB", blurb);
	}

	public String getExtraStringBlurb() {
		return extraStringBlurb;
	}

	public void setExtraStringBlurb(Intent intent) {
		setExtraStringBlurb(intent.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
	}

	public int getTaskerTimeout() {
		return getTaskerTimeout(5000);
	}

	/**
	 * -1 means no original intent or no timeout supplied by the host, in which case
	 * getDefaultTimeout (30000 ms) applies. Otherwise reSchedule is added, for example a host
	 * timeout of 10000 with the default 5000 gives 15000.
	 */
	public int getTaskerTimeout(int reSchedule) {
		int currentTimeOut;
		if (originalIntent == null)
			currentTimeOut = -1;
		else
			currentTimeOut = SyncTimeoutSetter.readTimeout(originalIntent.getExtras());
		if (currentTimeOut == -1)
			return getDefaultTimeout();
		return reSchedule + currentTimeOut;
	}

	protected int getDefaultTimeout() {
		return 30000;
	}

	/**
	 * Creates and attaches an empty bundle on first use, so setters can write without checking for
	 * null.
	 */
	public Bundle getExtraBundle() {
		if (extraBundle == null) {
			extraBundle = new Bundle();
			putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", extraBundle);
		}
		return extraBundle;
	}

	/**
	 * Adopts the other intent's bundle, which may be null; getExtraBundle then creates a new one
	 * on its next call.
	 */
	void setExtraBundle(Intent regularIntent) {
		extraBundle = regularIntent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", extraBundle);
	}

	/**
	 * The host's replace-keys entry is one space-separated line; a modifiable list is returned so
	 * callers can add to it.
	 */
	private ArrayList<String> getVariablesToReplace() {
		String singleLineOfNamesSplitBySpaces = getExtraBundle().getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS");
		if (singleLineOfNamesSplitBySpaces != null) {
			return new ArrayList<String>(Arrays.asList(singleLineOfNamesSplitBySpaces.split(" ")));
		}
		return new ArrayList<String>();
	}

	/**
	 * Rewrites the whole entry from the list, leaving out ignored names; ["a","b"] is stored as "a
	 * b " with a trailing space.
	 */
	private void setVariablesToReplace(ArrayList<String> variables) {
		StringBuilder singleLineOfNamesSplitBySpaces = new StringBuilder();
		ArrayList<String> variablesToIgnore = getVariablesToIgnoreReplacements();
		for (String variable : variables) {
			if (variablesToIgnore != null) {
				if (variablesToIgnore.contains(variable))
					continue;
			}
			singleLineOfNamesSplitBySpaces.append(variable);
			singleLineOfNamesSplitBySpaces.append(" ");
		}
		getExtraBundle().putString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS", singleLineOfNamesSplitBySpaces.toString());
	}

	protected ArrayList<String> getVariablesToIgnoreReplacements() {
		return null;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}

	/**
	 * Resolves the key through string resources, then reads it from this intent with the stored
	 * default as fallback.
	 */
	public Boolean getTaskerValue(int keyStringResourceId, boolean defaultValue) {
		return getTaskerValue(getString(keyStringResourceId), defaultValue);
	}

	public Boolean getTaskerValue(String key, boolean defaultValue) {
		return getTaskerValue(this, key, defaultValue);
	}

	public Integer getTaskerValue(int keyStringResourceId, int defaultValue) {
		return getTaskerValue(getString(keyStringResourceId), defaultValue);
	}

	public Integer getTaskerValue(String key, int defaultValue) {
		return getTaskerValue(this, key, defaultValue);
	}

	public String getTaskerDefaultValue(String key) {
		return getTaskerDefaultValue(context, key);
	}

	public String[] getTaskerDefaultValueArray(String key) {
		return getTaskerDefaultValueArray(context, key);
	}

	/**
	 * Reads the boolean stored by setTaskerDefaultValue, or defaultValue when none was stored.
	 */
	public Boolean getTaskerDefaultValue(String key, boolean defaultValue) {
		return Prefs.getBooleanOrDefault(context, key + DEFAULT_VALUE_SUFFIX, defaultValue);
	}

	public void setTaskerDefaultValue(String key, boolean value) {
		Prefs.putBoolean(context, key + DEFAULT_VALUE_SUFFIX, value);
	}

	public void setTaskerDefaultValue(String key, String value) {
		Prefs.putString(context, key + DEFAULT_VALUE_SUFFIX, value);
	}

	public void setTaskerDefaultValue(String key, String[] value) {
		Prefs.putStringArray(context, key + DEFAULT_VALUE_SUFFIX, value);
	}

	/**
	 * Stores each default in Prefs according to its runtime class; values that are not Boolean,
	 * String or String[] are ignored. These preferences are shared by all instances and are
	 * rewritten each time an instance is built with setDefaults.
	 */
	private void setDefaultValues() {
		ArrayList<DefaultFieldEntry> defaultValues = new ArrayList<DefaultFieldEntry>();
		fillDefaultValues(defaultValues);
		for (DefaultFieldEntry fieldAndValue : defaultValues) {
			Class<? extends Object> type = fieldAndValue.getValue().getClass();
			if (type.equals(Boolean.class))
				setTaskerDefaultValue(fieldAndValue.getName(), (Boolean) fieldAndValue.getValue());
			if (type.equals(String.class))
				setTaskerDefaultValue(fieldAndValue.getName(), (String) fieldAndValue.getValue());
			if (type.equals(String[].class))
				setTaskerDefaultValue(fieldAndValue.getName(), (String[]) fieldAndValue.getValue());

		}
	}

	protected void fillDefaultValues(ArrayList<DefaultFieldEntry> defaultValues) {
	}

	/**
	 * A missing bundle or missing key falls back to the stored default and then to defaultValue; a
	 * present value is cast to Boolean.
	 */
	public Boolean getTaskerValue(Intent intent, String key, boolean defaultValue) {
		Bundle taskerBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		Boolean ret = defaultValue;
		if (taskerBundle != null) {
			Object value = taskerBundle.get(key);
			if (value == null) {
				ret = getTaskerDefaultValue(key, defaultValue);
			} else {
				ret = (Boolean) value;
			}
		} else {
			ret = getTaskerDefaultValue(key, defaultValue);
		}
		return ret;
	}

	/**
	 * True only when the key exists in this plugin's bundle with a non-null value.
	 */
	public boolean isTaskerValueSet(String key) {
		return getExtraBundle().containsKey(key) && getExtraBundle().get(key) != null;
	}

	public void setTaskerValue(int stringResourceId, boolean value) {
		setTaskerValue(getString(stringResourceId), value);
	}

	public void setTaskerValue(int stringResourceId, int value) {
		setTaskerValue(getString(stringResourceId), value);
	}

	/**
	 * Each typed setter writes the bundle first, then runs the key's trigger so it sees the new
	 * value.
	 */
	public void setTaskerValue(String key, boolean value) {
		getExtraBundle().putBoolean(key, value);
		checkValueTrigger(key);
	}

	public void setTaskerValue(String key, int value) {
		getExtraBundle().putInt(key, value);
		checkValueTrigger(key);
	}

	public void setTaskerValue(int stringResourceId, String value, boolean shouldBeReplaced) {
		setTaskerValue(getString(stringResourceId), value, shouldBeReplaced);
	}

	/**
	 * With shouldBeReplaced, the key is added once to the host's replace list so variables inside
	 * the string get expanded; the list is rewritten through setVariablesToReplace.
	 */
	public void setTaskerValue(String key, String value, boolean shouldBeReplaced) {
		getExtraBundle().putString(key, value);
		if (shouldBeReplaced) {
			ArrayList<String> variablesToReplace = getVariablesToReplace();
			if (!variablesToReplace.contains(key))
				variablesToReplace.add(key);
			setVariablesToReplace(variablesToReplace);
		}
		checkValueTrigger(key);
	}

	public void setTaskerValue(int stringResourceId, Set<String> value) {
		setTaskerValue(getString(stringResourceId), value);
	}

	/**
	 * Copies the set into a list in the set's iteration order before storing it as a string array.
	 */
	public void setTaskerValue(String key, Set<String> value) {
		ArrayList<String> values = new ArrayList<String>();
		for (String val : value) {
			values.add(val);
		}
		setTaskerValue(key, values);
	}

	public void setTaskerValue(int stringResourceId, ArrayList<String> value) {
		setTaskerValue(getString(stringResourceId), value);
	}

	public void setTaskerValue(String key, ArrayList<String> value) {
		getExtraBundle().putStringArray(key, value.toArray(new String[value.size()]));
		checkValueTrigger(key);
	}

	/**
	 * Plain string values are marked for variable replacement by default.
	 */
	public void setTaskerValue(String key, String value) {
		setTaskerValue(key, value, true);
	}

	public void setTaskerValue(int stringResourceId, String value) {
		setTaskerValue(getString(stringResourceId), value);
	}

	/**
	 * Runs the registered runnable for the key; keys without a trigger are ignored.
	 */
	private void checkValueTrigger(String key) {
		if (keyTriggers != null) {
			if (keyTriggers.containsKey(key)) {
				keyTriggers.get(key).run();
			}
		}
	}

	/**
	 * The trigger keys are found once: the subclass's list, or when that is null or empty, every
	 * registered key. Repeat calls re-register the same keys, which addValueTrigger ignores.
	 */
	protected void addValueTriggers() {
		if (valueTriggers == null) {
			valueTriggers = getValueTriggerKeys();
			if (valueTriggers == null || valueTriggers.length == 0) {
				List<String> keyCodeList = getKeyCodeList();
				valueTriggers = new String[keyCodeList.size()];
				int i = 0;
				for (String key : keyCodeList) {
					valueTriggers[i] = key;
					i++;
				}
			}
		}
		addSetStringBlurbTriggers(valueTriggers);
	}

	/**
	 * The first runnable added for a key is kept; later ones for the same key are dropped.
	 */
	public void addValueTrigger(String key, Runnable runnable) {
		if (keyTriggers == null)
			keyTriggers = new HashMap<String, Runnable>();
		if (!keyTriggers.containsKey(key))
			keyTriggers.put(key, runnable);

	}

	public void addValueTrigger(int stringResourceId, Runnable runnable) {
		addValueTrigger(getString(stringResourceId), runnable);
	}

	public ArrayList<String> getTaskerValueArrayList(int keyStringResourceId) {
		return getTaskerValueArrayList(context, this, getString(keyStringResourceId));
	}

	public ArrayList<String> getTaskerValueArrayList(String key) {
		return getTaskerValueArrayList(context, this, key);
	}

	public String getTaskerValue(int keyStringResourceId) {
		return getTaskerValue(getString(keyStringResourceId));
	}

	public String getTaskerValue(String key) {
		return getTaskerValue(context, this, key);
	}

	public String getTaskerValueCheckTaskerVar(int keyStringResourceId) {
		return getTaskerValueCheckTaskerVar(getString(keyStringResourceId));
	}

	/**
	 * Like getTaskerValue, but a value that still starts with "%" is treated as unset.
	 */
	public String getTaskerValueCheckTaskerVar(String key) {
		return getTaskerValueString(context, this, key, true);
	}

	protected void requestQuery(Class<?> activityClass) {
		RequestQuerySetOk(context, activityClass);
	}

	/**
	 * Keeps the source intent for getTaskerTimeout, then copies each registered key using the
	 * copier for its type.
	 */
	protected void initFromIntent(Intent intent) {
		this.originalIntent = intent;
		doForAllKeys(new StringValueCopier(this, intent), new BooleanValueCopier(this, intent), new IntValueCopier(this, intent), new ArrayListValueCopier(this, intent));
	}

	/**
	 * Marks string keys with a non-empty value and list keys with at least one element for
	 * replacement; boolean and int keys are left out, and any earlier list is replaced.
	 */
	public void setVariablesToReplaceFromKeys() {
		ArrayList<String> variables = new ArrayList<String>();
		for (NamedCount validKey : getKeyList()) {
			if (validKey.count == stringType || validKey.count == setType) {
				boolean add = true;
				if (validKey.count == stringType) {
					if (AppLoader.isEmpty(getTaskerValueString(context, this, validKey.name, false)))
						add = false;
				}

				if (add)
					if (validKey.count == setType) {
						ArrayList<String> values = getTaskerValueArrayList(validKey.name);
						add = values != null && values.size() != 0;
					}
				if (add)
					variables.add(validKey.name);
			}
		}

		setVariablesToReplace(variables);
	}

	/**
	 * Each registered key is passed to the callback for its type, in registration order.
	 */
	private void doForAllKeys(Callback<String> stringCallback, Callback<String> booleanCallback,
														Callback<String> intCallback, Callback<String> setCallback) {
		for (NamedCount validKey : getKeyList()) {
			String key = validKey.name;
			if (validKey.count == stringType) {
				stringCallback.run(key);
				// Since getKeyList always includes the instance and type id keys, any call leaves
				// foundAny true.
				foundAny = true;
			} else if (validKey.count == boolType) {
				booleanCallback.run(key);
				foundAny = true;
			} else if (validKey.count == intType) {
				intCallback.run(key);
				foundAny = true;
			} else if (validKey.count == setType) {
				setCallback.run(key);
				foundAny = true;
			}
		}
		// Run after the copy so that a source without ids still leaves this plugin with an
		// instance id and a type id.
		createPluginInstanceIDIfDoesntExist();
		createPluginTypeIDIfDoesntExist();

	}

	/**
	 * Reads values from plain extras of a regular intent, the form that toRegularIntent writes.
	 */
	public void initFromRegularIntent(Intent intent) {
		doForAllKeys(new StringExtraCopier(this, intent), new BooleanExtraCopier(this, intent), new IntentIntExtraReader(this, intent), new IntentStringArrayReader(this, intent));
	}

	/**
	 * A null string or a URISyntaxException leaves the plugin unchanged.
	 */
	protected void initFromStringIntent(String intentString) {
		if (intentString != null)
			try {
				initFromRegularIntent(Intent.parseUri(intentString, Intent.URI_INTENT_SCHEME));
			} catch (URISyntaxException e) {
			}
	}

	/**
	 * Names of all registered keys, ending with the two id keys.
	 */
	public List<String> getKeyCodeList() {
		List<String> ret = new ArrayList<String>();
		for (NamedCount stringValue : getKeyList()) {
			ret.add(stringValue.name);
		}
		return ret;
	}

	private List<NamedCount> keyList;

	/**
	 * Built once per instance: subclass keys first, then the two id keys appended last.
	 */
	private List<NamedCount> getKeyList() {
		if (keyList == null) {
			keyList = new ArrayList<NamedCount>();
			addKeysToList();
			addStringKey(R.string.config_tasker_plugin_instance_id);
			addStringKey(R.string.config_tasker_plugin_type_id);
		}
		return keyList;
	}

	/**
	 * Subclasses override this to register their keys with the addXKey methods; the base version
	 * only asks the properties object to update.
	 */
	protected void addKeysToList() {
		StatusReporter properties = getProperties();
		if (properties != null) {
			properties.update();
		}
	}

	/**
	 * Set by doForAllKeys and read through foundAnyKeys.
	 */
	private boolean foundAny = false;

	/**
	 * Type codes held in NamedCount.count; doForAllKeys dispatches on them.
	 */
	private int boolType = 0;
	private int stringType = 1;
	private int intType = 2;
	private int setType = 3;

	/**
	 * The addXKey methods append without checking for duplicates, so registering a key twice makes
	 * it visited twice.
	 */
	public void addBooleanKey(int nameId) {
		getKeyList().add(new NamedCount(getString(nameId), boolType));
	}

	public void addStringKey(int nameId) {
		getKeyList().add(new NamedCount(getString(nameId), stringType));
	}

	public void addSetKey(int nameId) {
		getKeyList().add(new NamedCount(getString(nameId), setType));
	}

	public void addIntKey(int nameId) {
		getKeyList().add(new NamedCount(getString(nameId), intType));
	}

	public void addBooleanKey(String nameId) {
		getKeyList().add(new NamedCount(nameId, boolType));
	}

	public void addStringKey(String nameId) {
		getKeyList().add(new NamedCount(nameId, stringType));
	}

	public void addSetKey(String nameId) {
		getKeyList().add(new NamedCount(nameId, setType));
	}

	public void addIntKey(String nameId) {
		getKeyList().add(new NamedCount(nameId, intType));
	}

	/**
	 * On first read without an id, a random UUID is generated and saved in the bundle, so later
	 * calls return the same id.
	 */
	public String getPluginInstanceID() {
		String ret = getTaskerValue(R.string.config_tasker_plugin_instance_id);
		if (ret == null) {
			ret = UUID.randomUUID().toString();
			setPluginInstanceId(ret);
		}
		return ret;
	}

	public void setPluginInstanceId(String uuid) {
		setTaskerValue(R.string.config_tasker_plugin_instance_id, uuid);
	}

	/**
	 * Defaults to the concrete class's fully qualified name, which isOfType compares against.
	 */
	public String getPluginTypeID() {
		String ret = getTaskerValue(R.string.config_tasker_plugin_type_id);
		if (ret == null) {
			ret = getTypeName(this.getClass());
			setPluginTypeId(ret);
		}
		return ret;
	}

	public void setPluginTypeId(String typeId) {
		setTaskerValue(R.string.config_tasker_plugin_type_id, typeId);
	}

	public void createPluginInstanceIDIfDoesntExist() {
		getPluginInstanceID();
	}

	public void createPluginTypeIDIfDoesntExist() {
		getPluginTypeID();
	}

	public boolean foundAnyKeys() {
		return foundAny;
	}

	/**
	 * Two plugins are equal when their instance ids match; hashCode uses the same id so the two
	 * stay consistent.
	 */
	public boolean equals(Object obj) {
		IntentTaskerPlugin other = (IntentTaskerPlugin) obj;
		if (other == null)
			return false;
		return other.getPluginInstanceID().equals(this.getPluginInstanceID());
	}

	public int hashCode() {
		return this.getPluginInstanceID().hashCode();
	}

	/**
	 * Here value is matched against the entriesId array, and the text is returned from
	 * entryValuesId at the same index, with null when nothing matches.
	 */
	public String getValueDescription(int entryValuesId, int entriesId, String value) {
		String[] entries = context.getResources().getStringArray(entryValuesId);
		String[] entryValues = context.getResources().getStringArray(entriesId);
		for (int i = 0; i < entryValues.length; i++) {
			String entryValue = entryValues[i];
			if (entryValue.equals(value)) {
				return entries[i];
			}
		}
		return null;
	}

	public String getNullIfEmpty(String s) {
		return AppLoader.nullIfEmpty(s);
	}

	/**
	 * Saves this plugin as an intent URI under providerKey; the String-key constructor reads it
	 * back.
	 */
	public void storeUri(String providerKey) {
		String intentUri = this.toUri();
		Prefs.putString(this.context, providerKey, intentUri);
	}

	public String toUri() {
		Intent regularIntent = this.toRegularIntent();
		return regularIntent.toUri(Intent.URI_INTENT_SCHEME);
	}

	/**
	 * Targets the config activity when there is one, and writes each key as a plain extra through
	 * the type-specific copiers.
	 */
	public Intent toRegularIntent() {
		Intent intent;
		if (getConfigActivity() != null)
			intent = new Intent(this.context, getConfigActivity());
		else
			intent = new Intent();
		doForAllKeys(new TaskerValueToIntentString(this, intent), new TaskerBooleanToIntent(this, intent), new TaskerIntToIntent(this, intent), new ExtraListPutter(this, intent));
		return intent;
	}

	/**
	 * Hook for subclasses to add their own variables; the base version adds nothing.
	 */
	public void fillLocalVarsAndValues(HashMap<String, String> localVarsAndValues) {}

	public <T> HashMap<String, String> getLocalVarAndValues(Context context, T pluginInstance) {
		return this.getLocalVarAndValues(context, pluginInstance, null);
	}

	/**
	 * Uses this plugin's getVarNamePrefix as the prefix for the static builder.
	 */
	public <T> HashMap<String, String> getLocalVarAndValues(Context context, T pluginInstance, ArrayList<String> onlyAddTheseVariables) {
		return getLocalVarAndValues(context, this.getVarNamePrefix(), pluginInstance, onlyAddTheseVariables);
	}

	public <T> void addLocalVarAndValues(T pluginInstance, HashMap<String, String> localVarsAndValues) {
		this.addLocalVarAndValues(pluginInstance, localVarsAndValues, null);
	}

	public <T> void addLocalVarAndValues(T pluginInstance, HashMap<String, String> localVarsAndValues, ArrayList<String> onlyAddTheseVariables) {
		localVarsAndValues.putAll(this.getLocalVarAndValues(context, pluginInstance, onlyAddTheseVariables));
	}

	public <T> void addLocalVarAndValues(T pluginInstance, String prefix, HashMap<String, String> localVarsAndValues, ArrayList<String> onlyAddTheseVariables) {
		localVarsAndValues.putAll(getLocalVarAndValues(context, prefix, pluginInstance, onlyAddTheseVariables));
	}

	/**
	 * Parses the last stored message rather than a message passed in.
	 */
	protected HashMap<String, String> fillLocalVarsAndValues(HashMap<String, String> localVarsAndValues, String textKeyName, String values, String otherValuesInitName) {
		String lastMessage = getLastMessage(context);
		return fillLocalVarsAndValues(lastMessage, localVarsAndValues, textKeyName, values, otherValuesInitName);
	}

	/**
	 * Example: a parsed name "n", other values ["a","b"] and values ["v"] give textKeyName="n",
	 * other1="a", other2="b", values="v". Two or more values are numbered values1, values2
	 * instead. An unparsable message leaves the map unchanged.
	 */
	protected HashMap<String, String> fillLocalVarsAndValues(String message, HashMap<String, String> localVarsAndValues, String textKeyName, String values, String otherValuesInitName) {
		TaskerVariableData data = TaskerUtils.parseCommandString(message);
		if (data != null) {
			localVarsAndValues.put(textKeyName, data.getName());
			int i = 1;
			for (String otherVal : data.getOtherValues()) {
				localVarsAndValues.put(otherValuesInitName + i, otherVal);
				i++;
			}
			if (data.getValues().size() == 1)
				localVarsAndValues.put(values, data.getValues().get(0));
			else if (data.getValues().size() > 1) {
				for (int j = 0; j < data.getValues().size(); j++) {
					localVarsAndValues.put(values + (j + 1), data.getValues().get(j));
				}
			}
		}
		return localVarsAndValues;
	}

	public String getEntryFromListValue(int entryValuesId, int entriesId, String value) {
		return getEntryFromListValue(context, entryValuesId, entriesId, value);
	}

	protected String getEntryFromListValue(int entryValuesId, int entriesId, ArrayList<String> values) {
		return getEntryFromListValue(entryValuesId, entriesId, values, ",");
	}

	/**
	 * Values are matched against the entryValuesId array, and the text is taken from the same index
	 * of entriesId. Output follows resource order, not the order of values. No match gives "".
	 */
	protected String getEntryFromListValue(int entryValuesId, int entriesId, ArrayList<String> values, String separator) {
		// Null or empty input returns null, while input that matches nothing returns an empty
		// string.
		if (values == null || values.size() == 0)
			return null;
		StringBuilder ret = new StringBuilder();
		String[] entryValues = context.getResources().getStringArray(entryValuesId);
		String[] entries = context.getResources().getStringArray(entriesId);
		int count = 0;
		for (int i = 0; i < entryValues.length; i++) {
			String entryValue = entryValues[i];
			if (values.contains(entryValue)) {
				// The separator goes only between entries, never before the first.
				if (count > 0)
					ret.append(separator);
				String entry = entries[i];
				ret.append(entry);
				count++;

			}
		}
		return ret.toString();
	}

	/**
	 * Null means the static builder is given no prefix.
	 */
	protected String getVarNamePrefix() {
		return null;
	}

	protected ArrayList<String> getOnlyAddTheseTaskerVariables() {
		return null;
	}

	/**
	 * Asks VersionChecker once per instance and reuses the answer.
	 */
	protected boolean isAlpha() {
		if (isAlpha == null)
			isAlpha = VersionChecker.isAlphaBuild(context);
		return isAlpha;
	}

	/**
	 * Base versions of these field and variable hooks return null or do nothing; subclasses
	 * override them.
	 */
	public ArrayList<String> getFieldsToGet() {
		return null;
	}

	public void setFieldsToGet(ArrayList<String> fields) {
	}

	public ArrayList<TaskerVariableInfo> getTaskerVariables() {
		return null;
	}

	public ArrayList<TaskerVariableInfo> getSelectedTaskerVariables() {
		return null;
	}

	public String getFieldsToGetEntry() {
		return null;
	}

}
