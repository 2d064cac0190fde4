/*
 * Copies stored preference values into the plugin, one preference type per method, the reverse of
 * loading from an intent. The widget arguments are not read; each value comes from the stored
 * preferences under the same key.
 */
package com.fenvolia.common.tasker;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

import com.fenvolia.common.Prefs;

import java.util.HashSet;

class PreferenceToTaskerWriter implements PreferenceVisitor {
    private final TaskerPluginActivity activity;

    PreferenceToTaskerWriter(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void visitList(IntentTaskerPlugin plugin, String key, ListPreference pref) {
        plugin.setTaskerValue(key, Prefs.getString(activity.context, key));
    }
    @Override
    public void visitEditText(IntentTaskerPlugin plugin, String key, EditTextPreference pref) {
        plugin.setTaskerValue(key, Prefs.getString(activity.context, key));
    }
    @Override
    public void visitCheckBox(IntentTaskerPlugin plugin, String key, CheckBoxPreference pref) {
        // Checkbox values are read through getBoolean2, unlike the string getter used for the
        // other types.
        plugin.setTaskerValue(key, Prefs.getBoolean2(activity.context, key));
    }
    @Override
    public void visitRingtone(IntentTaskerPlugin plugin, String key, RingtonePreference pref) {
        plugin.setTaskerValue(key, Prefs.getString(activity.context, key));
    }

    @Override
    public void visitPreference(IntentTaskerPlugin plugin, String key, Preference pref) {
        plugin.setTaskerValue(key, Prefs.getString(activity.context, key));
    }

    @Override
    public void visitMultiSelect(IntentTaskerPlugin plugin, String key, MultiSelectListPreference pref) {
        // When nothing is stored under the key, the plugin gets a new empty set instead of null.
        plugin.setTaskerValue(key, Prefs.getStringSet(activity.context, key, new HashSet<String>()));
    }
}
