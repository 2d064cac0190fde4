/*
 * Visitor over the preference types a plugin settings screen can hold. Each method gets the
 * plugin, the preference key and the typed preference, so one visitor can load, reset or save
 * every setting with the same key shared by the intent, the plugin and the stored preferences.
 */
package com.fenvolia.common.tasker;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

public interface PreferenceVisitor<TIntent extends IntentTaskerPlugin> {
    void visitList(TIntent plugin, String key, ListPreference pref);
    void visitEditText(TIntent plugin, String key, EditTextPreference pref);
    void visitCheckBox(TIntent plugin, String key, CheckBoxPreference pref);
    void visitRingtone(TIntent plugin, String key, RingtonePreference pref);
    void visitPreference(TIntent plugin, String key, Preference pref);
    void visitMultiSelect(TIntent plugin, String key, MultiSelectListPreference pref);
}
