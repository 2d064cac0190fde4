/*
 * Click listener that opens tag creation for the EditTextPreference it was built with.
 */
package com.fenvolia.common.tasker;

import android.preference.EditTextPreference;
import android.preference.Preference;

class TagIconClickListener implements Preference.OnPreferenceClickListener {
    private final TaskerPluginActivity activity;
    private final EditTextPreference preference;

    TagIconClickListener(TaskerPluginActivity activity, EditTextPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The clicked preference argument is ignored; the stored preference is the one passed on.
        activity.createTagIcon(this.preference);
        // Returning true marks the click as handled.
        return true;
    }
}
