/*
 * Passes each new preference value, cast to String, to the config activity's enabled-state update,
 * and always accepts the change.
 */
package com.fenvolia.common.tasker;

import android.preference.Preference;

class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final CommandConfigActivity outer;

	PreferenceChangeListener(CommandConfigActivity commandConfigActivity) {
		this.outer = commandConfigActivity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		final String val = (String) newValue;			
		this.outer.updateEnabledPrefs(val);
		// Returning true lets the preference store the new value.
		return true;
	}
}
