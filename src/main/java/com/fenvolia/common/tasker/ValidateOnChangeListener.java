/*
 * Accepts a preference change only if the activity's validateLocalVar passes it; the new value
 * must be a String, or the cast throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import android.preference.Preference;

class ValidateOnChangeListener implements Preference.OnPreferenceChangeListener {
    private final TaskerPluginActivity activity;

    ValidateOnChangeListener(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Returning false rejects the change, so the old value stays stored.
        return activity.validateLocalVar((String) o);
    }
}
