/*
 * Base for editors that turn one dynamic Tasker input into an Android Preference and later copy
 * the edited value back. getPreference builds the subclass widget through getPreferenceSpecific,
 * keys and titles it from string resources, and seeds it with the input's current value or a
 * resource default. setInputValue reads the widget through getPreferenceValueSpecific and writes
 * the result into the input method. getPreference must run first, because it stores the preference
 * and the key suffix that getKey and setInputValue rely on.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput.TaskerDynamicInputMethod;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public abstract class TaskerFieldEditor<T,TPreference extends Preference> {
	protected TPreference preference;
	protected TaskerDynamicInputMethod inputMethod;
	protected ActivityConfigDynamic context;
	private Class<T> clss;
	protected Object parentObject;
	private String objectKey;

	public TaskerFieldEditor(Class<T> clss, final ActivityConfigDynamic context, final TaskerDynamicInputMethod inputMethod, Object parentObject) {
		this.clss = clss;
		this.context = context;
		this.inputMethod = inputMethod;
		this.parentObject = parentObject;
	}

	/**
	 * The key is the input method's key, with the suffix from the last getPreference call appended
	 * when isNotNull accepts it. For example, key "name" with suffix "2" gives "name2".
	 */
	public String getKey() {
		String key = inputMethod.getKey();
		if (TaskerDynamicInput.isNotNull(objectKey))
			key += objectKey;
		return key;
	}

	/**
	 * Accepts an input when its declared type can be assigned to this editor's class, so an editor
	 * built for Object matches any type.
	 */
	public boolean isRightType(TaskerDynamicInputMethod inputMethod) {
		return getClss().isAssignableFrom(inputMethod.getType());
	}

	public Preference getPreference(String objectKey) {
		// Stored before getKey is called below, so the preference key carries this suffix.
		this.objectKey = objectKey;
		
		TaskerInput taskerInput = inputMethod.getTaskerInput();
		// Returns before the preference field is assigned, so after a first call setInputValue
		// returns null and writes nothing.
		if (taskerInput==null||taskerInput.IsHidden())
			return null;
		this.preference = getPreferenceSpecific(taskerInput, inputMethod);
		String key = getKey();
		preference.setKey(key);
		
		if (EditTextPreference.class.isAssignableFrom(preference.getClass())){
			EditTextPreference editTextPreference = (EditTextPreference) preference;
			context.addEditTextProperties(editTextPreference, taskerInput);
		}
		
		String name = context.getString(taskerInput.Name());
		preference.setTitle(name);
		
		String description = context.getString(taskerInput.Description());
		if (AppLoader.isNotEmpty(description))
			preference.setSummary(description);
		
		if (DialogPreference.class.isAssignableFrom(preference.getClass())){
			DialogPreference dialogPreference = (DialogPreference) preference;
			dialogPreference.setDialogTitle(name);
		}
		
		// A stored value takes precedence. Only when it is null and a default resource id is set
		// is the resource string converted through getValueFromString, using the input's
		// separator.
		T value = (T) inputMethod.getValue();
		int defaultValueId = taskerInput.DefaultValue();
		if (value==null&&TaskerDynamicInput.isNotNull(defaultValueId)){
			String defaultValueString = context.getString(defaultValueId);
			value = getValueFromString(defaultValueString, inputMethod.getSeparator());	
		}
		// Both the widget and the screen-level stored setting receive the same value, which may
		// still be null here.
		setPreferenceValue(value);
		setScreenPreference(value);
		
		return preference;
	}

	protected abstract void setScreenPreference(T value);
	
	protected T getValueFromString(String string, String separator) {
		return TaskerFieldEditors.convert(getClss(),string, separator);
	}

	protected abstract void setPreferenceValue(T value);

	/**
	 * Returns null without touching the input when no preference was built. If setValue fails, the
	 * error is reported and the value read from the widget is still returned.
	 */
	public T setInputValue() {
		if (this.preference==null) return null;
		T value = getPreferenceValueSpecific();
		try {
			inputMethod.setValue(value);
		} catch (Exception e) {
			e.printStackTrace();
			AppLoader.handleException(context, e);
		}
		return value;
	}
	
	protected abstract TPreference getPreferenceSpecific(final TaskerInput taskerInput, final TaskerDynamicInputMethod inputMethod);

	protected abstract T getPreferenceValueSpecific();

	public Class<T> getClss() {
		return clss;
	}
}
