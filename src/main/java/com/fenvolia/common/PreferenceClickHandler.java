/*
 * Lets several click listeners share one Preference. It keeps the preference's existing listener
 * first and the given one second, then replaces the preference's listener with a dispatcher that
 * calls them in list order. The dispatcher reads the live list, so listeners added later through
 * addListener also run.
 */
package com.fenvolia.common;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import java.util.ArrayList;

public class PreferenceClickHandler {

	private ArrayList<OnPreferenceClickListener> listeners = new ArrayList<OnPreferenceClickListener>();
	private Preference preference;

	public ArrayList<OnPreferenceClickListener> getListeners() {
		return listeners;
	}

	public Preference getPreference() {
		return preference;
	}

	public static PreferenceClickHandler create(Preference preference, OnPreferenceClickListener listener) {
		return new PreferenceClickHandler(preference, listener);
	}

	public PreferenceClickHandler(Preference preference, OnPreferenceClickListener listener) {
		// The existing listener is read before setOnPreferenceClickListener below replaces it, so
		// it keeps running and comes first.
		addListener(preference.getOnPreferenceClickListener());
		addListener(listener);
		this.preference = preference;
		this.preference.setOnPreferenceClickListener(new PreferenceClickDispatcher(this));
	}

	/**
	 * A null listener is dropped, so a preference that had no listener before adds nothing to the
	 * list.
	 */
	public void addListener(OnPreferenceClickListener listener) {
		if (listener != null)
			listeners.add(listener);
	}
}
