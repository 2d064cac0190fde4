/*
 * Loads a plugin's saved settings from a Tasker intent back into the screen, one preference type
 * per method. For each key it reads the value from the intent, then copies it to the plugin, to
 * the stored preferences and, for most types, to the widget, so all three agree. Ringtone and
 * plain preferences update only the plugin and stored value, not the widget.
 */
package com.fenvolia.common.tasker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

import com.fenvolia.common.Prefs;

import java.util.ArrayList;
import java.util.HashSet;

class IntentValueLoader implements PreferenceVisitor {
    private final TaskerPluginActivity activity;
    private final Intent intent;

    IntentValueLoader(TaskerPluginActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void visitList(IntentTaskerPlugin plugin, String key, ListPreference pref) {
        // getTaskerValue is static on IntentTaskerActionPlugin and is given the activity's context
        // as well as the intent and key.
        String value = IntentTaskerActionPlugin.getTaskerValue(activity.context, intent, key);
        plugin.setTaskerValue(key, value);
        pref.setValue(value);
        Prefs.putString(activity.context, key, value);
    }

    @SuppressLint("NewApi")
    @Override
    public void visitEditText(IntentTaskerPlugin plugin, String key, EditTextPreference pref) {
        String value = IntentTaskerActionPlugin.getTaskerValue(activity.context, intent, key);
        plugin.setTaskerValue(key, value);
        Prefs.putString(activity.context, key, value);
        pref.setText(value);
        // Besides loading the text, the edit dialog gets the tag icon, which opens the Tasker
        // variable picker.
        activity.addTagIconToPreferenceDialog(pref);
    }

    @Override
    public void visitCheckBox(IntentTaskerPlugin plugin, String key, CheckBoxPreference pref) {
        // A checkbox with no entry in the intent defaults to false, so it loads unchecked rather
        // than failing.
        Boolean value = plugin.getTaskerValue(intent, key, false);
        plugin.setTaskerValue(key, value);
        pref.setChecked(value);
        Prefs.putBoolean(activity.context, key, value);
    }

    @Override
    public void visitRingtone(IntentTaskerPlugin plugin, String key, RingtonePreference pref) {
        String value = IntentTaskerActionPlugin.getTaskerValue(activity.context, intent, key);
        plugin.setTaskerValue(key, value);
        Prefs.putString(activity.context, key, value);
    }

    @Override
    public void visitPreference(IntentTaskerPlugin plugin, String key, Preference pref) {
        String value = IntentTaskerActionPlugin.getTaskerValue(activity.context, intent, key);
        plugin.setTaskerValue(key, value);
        Prefs.putString(activity.context, key, value);
    }

    @SuppressLint("NewApi")
    @Override
    public void visitMultiSelect(IntentTaskerPlugin plugin, String key, MultiSelectListPreference pref) {
        // The stored value comes from the intent as a list and is turned into a set, dropping
        // order and duplicates: a list of a, b, a becomes the set of a and b.
        ArrayList<String> values = IntentTaskerActionPlugin.getTaskerValueArrayList(activity.context, intent, key);
        HashSet<String> valuesSet = new HashSet<>();
        for (String value : values) {
            valuesSet.add(value);
        }
        // The same set instance is given to the widget, the plugin and the stored preferences.
        pref.setValues(valuesSet);
        plugin.setTaskerValue(key, valuesSet);
        Prefs.putStringSet(activity.context, key, valuesSet);
    }
}
