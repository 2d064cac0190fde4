/*
 * Base screen for configuring a text command match. On creation it finds the command, option and
 * variable preferences by their string-resource keys. It wires a change listener to the command
 * text and a click listener to each match option. It then sets which options are enabled from the
 * current command text. Subclasses reach the preferences through the protected fields.
 */
package com.fenvolia.common.tasker;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.fenvolia.common.StringIds;
import com.fenvolia.common.billing.BillingTaskerActivity;

public abstract class CommandConfigActivity<TIntent extends IntentCommand> extends BillingTaskerActivity<TIntent> {
    protected EditTextPreference commandPref;
    protected CheckBoxPreference caseInsensitivePref;
    protected CheckBoxPreference exactPref;
    protected EditTextPreference variableNamesPref;

    protected CheckBoxPreference regexPref;
    protected CheckBoxPreference variableArrayPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findPreference returns null for a key absent from the preference screen, and the
        // listener calls below would then throw, so each key must exist there.
        commandPref = (EditTextPreference) findPreference(getString(StringIds.config_Command));
        caseInsensitivePref = (CheckBoxPreference) findPreference(getString(StringIds.config_CommandCaseInsensitive));
        exactPref = (CheckBoxPreference) findPreference(getString(StringIds.config_CommandExact));
        regexPref = (CheckBoxPreference) findPreference(getString(StringIds.config_CommandRegex));
        variableNamesPref = (EditTextPreference) findPreference(getString(StringIds.config_VariableNames));
        variableArrayPref = (CheckBoxPreference) findPreference(getString(StringIds.config_VariableArray));
        // Changes to the command text are handled by a listener that holds this activity.
        commandPref.setOnPreferenceChangeListener(new PreferenceChangeListener(this));

        // Each of the three option checkboxes gets its own listener instance built from this
        // activity.
        caseInsensitivePref.setOnPreferenceClickListener(createClickListener());
        exactPref.setOnPreferenceClickListener(createClickListener());
        regexPref.setOnPreferenceClickListener(createClickListener());
        // Runs last, once every field is set, so the first enabled state matches the stored
        // command text.
        refreshEnabledPrefs();
    }

    private Preference.OnPreferenceClickListener createClickListener() {
        return new PreferenceClickListener(this);
    }

    protected void refreshEnabledPrefs() {
        updateEnabledPrefs(commandPref.getText());
    }

    /**
     * Passes the command together with the regex, exact and case-insensitive option keys to the
     * inherited manageEnabledPrefs, which decides which options are enabled.
     */
    protected void updateEnabledPrefs(String command) {
        manageEnabledPrefs(command, StringIds.config_CommandRegex, StringIds.config_CommandExact, StringIds.config_CommandCaseInsensitive);
    }
}
