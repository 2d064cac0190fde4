/*
 * Adds a nested preference screen for inputs flagged as screens. Like the category editor, it
 * carries no value: nothing is written, and reading it back yields null.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.PreferenceScreen;

import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorScreen extends TaskerFieldEditor<Object,PreferenceScreen> {

	public TaskerFieldEditorScreen(ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		super(Object.class,context, inputMethod, parentObject);
	}

	@Override
	protected PreferenceScreen getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod) {
		// Built through the activity's PreferenceManager, because PreferenceScreen has no public
		// constructor.
		return context.getPreferenceManager().createPreferenceScreen(context);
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
	
	@Override
	public boolean isRightType(TaskerDynamicInputMethod inputMethod){
		// Matches on the screen flag alone, whatever the input's declared type.
		return inputMethod.getTaskerInput().IsScreen();	
	}
}
