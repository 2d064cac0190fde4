/*
 * Clears the widgets of a settings screen by preference type, without touching the plugin or the
 * stored preferences.
 */
package com.fenvolia.common.tasker;

import android.annotation.SuppressLint;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

import java.util.HashSet;

class PreferenceResetter implements PreferenceVisitor {
    private final TaskerPluginActivity activity;

    PreferenceResetter(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void visitList(IntentTaskerPlugin plugin, String key, ListPreference pref) {
        // Null clears the selection of the list.
        pref.setValue(null);
    }

    @Override
    public void visitEditText(IntentTaskerPlugin plugin, String key, EditTextPreference pref) {
        // Null clears the text of the field.
        pref.setText(null);
    }

    @Override
    public void visitCheckBox(IntentTaskerPlugin plugin, String key, CheckBoxPreference pref) {
        pref.setChecked(false);
    }

    /**
     * Ringtone preferences are left as they are.
     */
    @Override
    public void visitRingtone(IntentTaskerPlugin plugin, String key, RingtonePreference pref) {

    }

    /**
     * Plain preferences are left as they are.
     */
    @Override
    public void visitPreference(IntentTaskerPlugin plugin, String key, Preference pref) {
    }

    @SuppressLint("NewApi")
    @Override
    public void visitMultiSelect(IntentTaskerPlugin plugin, String key, MultiSelectListPreference pref) {
        // A new empty set clears every selection.
        pref.setValues(new HashSet<String>());
    }
}
