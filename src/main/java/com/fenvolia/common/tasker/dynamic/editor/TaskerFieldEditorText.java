/*
 * Edits a plain String input with an EditTextPreference, reading and writing the preference text
 * directly with no conversion. It accepts an input only when the base type check passes and the
 * input's annotation declares neither static nor dynamic options, so option-based strings go on to
 * the other editors in the lookup order.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.EditTextPreference;

import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorText extends TaskerFieldEditorString<EditTextPreference> {
    public TaskerFieldEditorText(ActivityConfigDynamic context, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod, Object inputObject) {
        super(context, inputMethod, inputObject);
    }

    @Override
    protected void setPreferenceValue(String value) {
        preference.setText(value);
    }

    @Override
    protected String getPreferenceValueSpecific() {
        return preference.getText();
    }

    @Override
    protected EditTextPreference getPreferenceSpecific(TaskerInput inputAnnotation, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod) {
        // A new preference is built on each call; the annotation and method arguments are not
        // used.
        return new EditTextPreference(context);
    }

    @Override
    public boolean isRightType(TaskerDynamicInput.TaskerDynamicInputMethod inputMethod) {
        return super.isRightType(inputMethod) && TaskerDynamicInput.isNull(inputMethod.getTaskerInput().Options()) && TaskerDynamicInput.isNull(inputMethod.getTaskerInput().OptionsDynamic());
    }

}
