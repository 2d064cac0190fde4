/*
 * Acts as a preference's click listener. It forwards each click to every listener the
 * PreferenceClickHandler holds, passing the handler's stored preference rather than the argument,
 * and always reports the click as handled.
 */
package com.fenvolia.common;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class PreferenceClickDispatcher implements OnPreferenceClickListener {
final PreferenceClickHandler handler;

PreferenceClickDispatcher(PreferenceClickHandler handler) {
	this.handler = handler;
}

@Override
public boolean onPreferenceClick(Preference preference) {
	for (final OnPreferenceClickListener l : handler.getListeners()) {
		if (l != null) {
			l.onPreferenceClick(handler.getPreference());
		}
	}
	return true;
}
}
