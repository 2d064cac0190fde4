/*
 * Adds a non-editable category heading for inputs flagged as categories. The category holds no
 * value: nothing is written to the widget or to Prefs, and reading it back yields null.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.PreferenceCategory;

import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorCategory extends TaskerFieldEditor<Object,PreferenceCategory> {

	public TaskerFieldEditorCategory(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(Object.class,context, inputMethod,parentObject);
	}

	@Override
	protected PreferenceCategory getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		return new PreferenceCategory(context);
	}

	@Override
	protected Object getPreferenceValueSpecific() {
		return null;
	}

	@Override
	protected void setPreferenceValue(Object value) {
	}

	@Override
	protected void setScreenPreference(Object value) {		
	}
	
	/**
	 * Matches on the category flag alone and ignores the input's declared type, unlike the base
	 * class check.
	 */
	@Override
	public boolean isRightType(TaskerDynamicInputMethod inputMethod){
		return inputMethod.getTaskerInput().IsCategory();	
	}
}
