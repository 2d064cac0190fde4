/*
 * Static helpers over the default SharedPreferences. Ints and longs are stored as strings and
 * parsed back, string arrays are joined into one string with a separator, and times are stored as
 * epoch milliseconds. Every write commits synchronously. The two expiry checks compare a stored
 * time plus an interval against now, and they can write the current time back.
 */
package com.fenvolia.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.format.Time;

import java.util.Set;

@SuppressLint("NewApi")
public class Prefs {

	private static String defaultSeparator = "§§££§";

	public static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean contains(Context context, String key) {
		return getPrefs(context).contains(key);
	}

	public static void putInt(Context context, String key, int value) {
		// The value is stored as a string, so it must be read with getInt here, which parses it;
		// SharedPreferences.getInt on this key would throw ClassCastException.
		putString(context, key, Integer.toString(value));
	}

	public static void putStringSet(Context context, String key, Set<String> value) {
		Editor editor = getPrefs(context).edit();
		editor.remove(key);
		editor.putStringSet(key, value);
		// commit blocks until the write finishes; its boolean result is ignored.
		editor.commit();
	}

	public static void putLong(Context context, String key, long value) {
		putString(context, key, Long.toString(value));
	}

	public static void putString(Context context, String key, String value) {
		Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void putStringArray(Context context, String key, String[] value) {
		putStringArrayWithSeparator(context, key, value, defaultSeparator);
	}

	public static void putStringArrayWithSeparator(Context context, String key, String[] value, String separator) {
		Editor editor = getPrefs(context).edit();
		editor.putString(key, AppLoader.join(value, separator));
		editor.commit();
	}

	public static void putTime(Context context, String key, Time value) {
		Editor editor = getPrefs(context).edit();
		editor.putLong(key, value.toMillis(false));
		editor.commit();
	}

	public static void putNow(Context context, String key) {
		Time now = new Time();
		now.setToNow();
		putTime(context, key, now);
	}

	public static void putBooleanRes(Context context, int resId, boolean value) {
		putBoolean(context, context.getString(resId), value);
	}

	public static String getStringRes(Context context, int resId) {
		return getString(context, context.getString(resId));
	}

	public static String getString(Context context, String key) {
		return getPrefs(context).getString(key, null);
	}

	public static boolean getBooleanRes(Context context, int resId) {
		return getBooleanResOrDefault(context, resId, false);
	}

	public static boolean getBoolean2(Context context, String key) {
		return getBooleanOrDefault(context, key, false);
	}

	public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
		boolean toReturn = defaultValue;
		// getBoolean throws ClassCastException when the key holds another type; the catch swallows
		// it, and the default is returned.
		try {
			toReturn = getPrefs(context).getBoolean(key, defaultValue);
		} catch (Exception e) {
		}
		return toReturn;
	}

	public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
		return getPrefs(context).getStringSet(key, defaultValue);
	}
	public static int getInt(Context context, String key, int defaultValue) {
		String prefResult = getPrefs(context).getString(key, null);
		// An absent or empty value gives the default. A non-numeric string makes Integer.parseInt
		// throw NumberFormatException, which is not caught.
		return prefResult != null && !prefResult.equals("") ? Integer.parseInt(prefResult) : defaultValue;
	}

	public static long getLong2(Context context, String key, long defaultValue) {
		String prefResult = getPrefs(context).getString(key, null);
		return prefResult != null && !prefResult.equals("") ? Long.parseLong(prefResult) : defaultValue;
	}

	public static boolean isDaysExpired(Context context, String key, int days, boolean updateIfNull) {
		return isDaysExpiredAndReset(context, key, days, updateIfNull, false);
	}

	public static boolean isDaysExpiredAndReset(Context context, String key, int days, boolean updateIfNull, boolean updateIfExpired) {
		Time lastUpdate = getTime(context, key);
		// normalize rolls an overflowing day into months and years. For example, adding 30 days to
		// day 15 of a 30-day month gives 45, which becomes day 15 of the next month.
		lastUpdate.monthDay += days;
		lastUpdate.normalize(false);
		Time now = new Time();
		now.setToNow();
		// When updateIfNull is true, the current time is written whether or not the key existed.
		// lastUpdate was already read, so this call's result still uses the old value.
		if (updateIfNull)
			putNow(context, key);
		// For a key with no stored time, getTime returns an unset Time, so the result depends on
		// that default rather than on a stored stamp.
		boolean result = now.after(lastUpdate);
		if (updateIfExpired && result)
			putNow(context, key);
		return result;
	}
	public static boolean isSecondsExpiredAndReset(Context context, String key, int seconds, boolean updateIfNull, boolean updateIfExpired) {
		Time lastUpdate = getTime(context, key);
		// For example, adding 1800 seconds to 10:00:00 gives a second value of 1800, and normalize
		// turns that into 10:30:00.
		lastUpdate.second += seconds;
		lastUpdate.normalize(false);
		Time now = new Time();
		now.setToNow();
		if (updateIfNull)
			putNow(context, key);
		boolean result = now.after(lastUpdate);
		if (updateIfExpired && result)
			putNow(context, key);
		return result;
	}	

	public static String[] getStringArray(Context context, String key) {
		return getStringArrayWithSeparator(context, key, defaultSeparator);
	}

	public static String[] getStringArrayWithSeparator(Context context, String key, String separator) {
		String prefResult = getString(context, key);
		// String.split reads the separator as a regular expression and drops trailing empty
		// strings. An absent or empty value yields a zero-length array.
		return prefResult != null && !prefResult.equals("") ? prefResult.split(separator) : new String[0];
	}

	public static Time getTime(Context context, String key) {
		// Long.MIN_VALUE marks an absent key; in that case the new Time is returned without being
		// set from storage.
		long time = getPrefs(context).getLong(key, Long.MIN_VALUE);
		Time fromPref = new Time();
		if (time != Long.MIN_VALUE)
			fromPref.set(time);
		return fromPref;
	}

	public static boolean getBooleanResOrDefault(Context context, int resId, boolean defaultValue) {
		return getBooleanOrDefault(context, context.getString(resId), defaultValue);
	}
}
