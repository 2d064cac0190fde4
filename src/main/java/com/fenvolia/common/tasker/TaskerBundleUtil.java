/*
 * Reads and writes the relevant-variables extra and generates request ids. getBundleValue is the
 * shared type-checked lookup. It returns null when the bundle or key is missing, when the stored
 * value is null, or when the value's class differs from the expected one, and it logs the last two
 * cases. generateRequestId remembers the last 100 ids it returned and draws again on any match.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public class TaskerBundleUtil {
	private static Pattern pattern = null;
	private static int[] usedIds = null;
	private static int nextIndex = 0;
	private static SecureRandom random = null;

	/**
	 * Set relevant variables
	 * 
	 * @param intent the intent to add the variables to
	 */
	public static void setRelevantVariables(Intent intent,
			String[] relevantVariables) {
		intent.putExtra(
			"net.dinglisch.android.tasker.RELEVANT_VARIABLES",
			relevantVariables
		);
	}

	/**
	 * Get relevant variables
	 * @param bundle the bundle
	 * @return String[] the list of relevant variables
	 */
	public static String[] getRelevantVariables(
		Bundle bundle) {
		// A missing or mistyped value becomes an empty array, so this method never returns null.
		String[] relVars = (String[]) getBundleValue(
			bundle,
			"net.dinglisch.android.tasker.RELEVANT_VARIABLES",
			String[].class,
			"getRelevantVariableList"
		);
		
		if(relVars == null)
			relVars = new String[]{};

		return relVars;
	}
	
	private static Object getBundleValue(Bundle bundle, String key,
		Class<?> expectedClass, String fnName) {
		Object val = null;

		if (bundle == null || !bundle.containsKey(key))
			return val;

		val = bundle.get(key);
		if (val == null) {
			Log.w("TaskerPlugin", fnName + ": " + key + ": null value");
			return null;
		}

		// The class must match exactly, so a subclass of the expected class is also rejected.
		if (val.getClass() != expectedClass) {
			Log.w(
				"TaskerPlugin",
				fnName + ": " + key + ": expected "
					+ expectedClass.getName() + ", got "
					+ val.getClass().getName()
			);
			return null;
		}

		return val;
	}

	private static Object getIntentValue(Intent i, String key,
		Class<?> expectedClass, String fnName) {
		return !i.hasExtra(key) ? null : getBundleValue(
			i.getExtras(),
			key,
			expectedClass,
			fnName
		);
	}
	public static int generateRequestId() {
		// State is created on the first call only. The ring is filled with -1, which
		// nextInt(Integer.MAX_VALUE) never returns, so empty slots never cause a false match.
		if (random == null) {
			random = new SecureRandom();
			usedIds = new int[100];
			for (int i = 0; i < usedIds.length; i++)
				usedIds[i] = -1;
		}

		int requestID = -1;
		// -1 also marks a rejected draw, so the loop repeats until a draw matches none of the
		// remembered ids.
		while (requestID == -1) {
			requestID = random.nextInt(Integer.MAX_VALUE);
			for (int id : usedIds)
				if (id == requestID) {
					requestID = -1;
					break;
				}
		}

		// Writes the id at the ring position and wraps it modulo 100. After 100 further calls this
		// id is overwritten and may be issued again.
		usedIds[nextIndex] = requestID;
		nextIndex = (nextIndex + 1) % usedIds.length;

		return requestID;
	}
}
