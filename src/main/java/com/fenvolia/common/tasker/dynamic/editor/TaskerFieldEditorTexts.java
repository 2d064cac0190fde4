/*
 * Edits a String array as one line of text in an EditTextPreference. It joins the elements with
 * the input's separator for display and storage, and splits the text on that same separator when
 * reading it back. Both directions use StringConverterStringArray with inputMethod's separator, so
 * the separator used to write must match the one used to read.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import android.preference.EditTextPreference;

import com.fenvolia.common.Prefs;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

public class TaskerFieldEditorTexts extends TaskerFieldEditor<String[], EditTextPreference> {
    public TaskerFieldEditorTexts(ActivityConfigDynamic context, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod, Object inputObject) {
        super(String[].class, context, inputMethod, inputObject);
    }

    @Override
    protected void setScreenPreference(String[] value) {
        Prefs.putString(context, getKey(), convert(value));
    }

    @Override
    protected void setPreferenceValue(String[] value) {
        // A null array leaves the current preference text as it is instead of clearing it.
        if (value != null)
            preference.setText(convert(value));
    }

    private String convert(String[] value) {
        return new StringConverterStringArray().convert(value, inputMethod.getSeparator());
    }

    @Override
    protected String[] getPreferenceValueSpecific() {
        return new StringConverterStringArray().convert(preference.getText(), inputMethod.getSeparator());
    }

    @Override
    protected EditTextPreference getPreferenceSpecific(TaskerInput inputAnnotation, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod) {
        return new EditTextPreference(context);
    }

}
