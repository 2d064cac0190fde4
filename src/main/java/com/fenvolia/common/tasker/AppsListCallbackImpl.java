/*
 * Receives the loaded app list from an asynchronous loader and, when the list is non-empty,
 * enables the multi-select preference, sets its summary and fills its entries. An empty or null
 * list leaves the preference disabled.
 */
package com.fenvolia.common.tasker;

import android.preference.MultiSelectListPreference;

import com.fenvolia.common.KeyValueList;
import com.fenvolia.common.callback.Callback;

/**
 * The preference stays disabled until run delivers a non-empty list, because the caller disables
 * it before starting the load.
 */
final class AppsListCallbackImpl implements Callback<KeyValueList> {
	final MultiSelectListPreference multiPref;
	final String summary;

	AppsListCallbackImpl(MultiSelectListPreference multiPref, String summary) {
		this.multiPref = multiPref;
		this.summary = summary;
	}

	@Override
	public void run(KeyValueList result) {
		onAppsLoaded(result);
	}

	public void onAppsLoaded(KeyValueList allApps) {
		if (allApps != null && allApps.size() > 0) {
			multiPref.setEnabled(true);
			multiPref.setSummary(summary);
			TaskerPluginActivity.setListPreferenceValues(multiPref, allApps,
					new ItemLabelMapper(this), new SettingKeyMapper(this));
		}
	}
}
