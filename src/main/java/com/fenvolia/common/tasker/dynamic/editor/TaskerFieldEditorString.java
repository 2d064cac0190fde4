/*
 * Base for editors whose value is a single String: it passes String.class as the value type to the
 * superclass and stores a screen value by writing it under the editor's key with Prefs.putString.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.Preference;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;

public abstract class TaskerFieldEditorString<TPreference extends Preference> extends TaskerFieldEditor<String, TPreference> {
    public TaskerFieldEditorString(ActivityConfigDynamic context, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod, Object inputObject) {
        super(String.class, context, inputMethod, inputObject);
    }

    @Override
    protected void setScreenPreference(String value) {
        Prefs.putString(context, getKey(), value);
    }
}
