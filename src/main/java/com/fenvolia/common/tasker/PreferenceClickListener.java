/*
 * On any preference click, asks the config activity to refresh its enabled preferences and reports
 * the click as handled.
 */
package com.fenvolia.common.tasker;

import android.preference.Preference;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {
	final CommandConfigActivity outer;

	PreferenceClickListener(CommandConfigActivity commandConfigActivity) {
		this.outer = commandConfigActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		this.outer.refreshEnabledPrefs();
		return true;
	}
}
