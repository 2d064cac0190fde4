/*
 * Edits a Boolean input with a checkbox, and setInputValue reads back its checked state. A null
 * value leaves the checkbox unchanged, but it is stored as false in Prefs under the editor key.
 * When the input names an on-change method, each checkbox change invokes that method with the
 * preference's context and the new value.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorBoolean extends TaskerFieldEditor<Boolean,CheckBoxPreference> {

	public TaskerFieldEditorBoolean(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(Boolean.class,context,inputMethod, parentObject);
	}

	@Override
	protected Boolean getPreferenceValueSpecific() {
		return preference.isChecked();
	}

	@Override
	protected void setPreferenceValue(Boolean value) {
		// Without this check, a null would be auto-unboxed by setChecked and throw a
		// NullPointerException.
		if (value == null)
			return;
		preference.setChecked(value);
	}

	@Override
	protected void setScreenPreference(Boolean value) {
		if (value==null)
			value = false;
		Prefs.putBoolean(context, getKey(), value);
	}

	@Override
	protected CheckBoxPreference getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		CheckBoxPreference checkBoxPreference = new CheckBoxPreference(context);
		final String onPrefChanged = taskerInput.OnPrefChanged();
		// The listener returns true, so the change is always accepted after the named method runs.
		if (TaskerDynamicInput.isNotNull(onPrefChanged)) {
			checkBoxPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					inputMethod.callMethod(onPrefChanged, preference.getContext(),newValue);
					return true;
				}
			});
		}
		return checkBoxPreference;
	}

}
