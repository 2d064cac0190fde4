/*
 * Picks an editor for an input and converts values to and from text. getFieldEditor builds a new
 * candidate list on each call and returns the first editor whose isRightType accepts the input, or
 * null if none does, so list order sets priority. String conversion goes through a map from value
 * class to StringConverter, built on first use and looked up by exact class.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TaskerFieldEditors extends ArrayList<TaskerFieldEditor> {
    public static ArrayList<TaskerFieldEditor> getEditors(ActivityConfigDynamic context, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod, Object inputObject) {
        ArrayList<TaskerFieldEditor> editors = new ArrayList<>();
        // Text is tried before the option editors; it turns down inputs that declare options, so
        // those inputs reach the option editors below.
        editors.add(new TaskerFieldEditorText(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorMultiOptions(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorOptions(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorBoolean(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorTexts(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorCategory(context, inputMethod, inputObject));
        editors.add(new TaskerFieldEditorScreen(context, inputMethod, inputObject));



        return editors;
    }

    public static TaskerFieldEditor getFieldEditor(ActivityConfigDynamic context, TaskerDynamicInput.TaskerDynamicInputMethod inputMethod, Object inputObject) {
        for (TaskerFieldEditor editor : getEditors(context, inputMethod, inputObject)) {
            if (editor.isRightType(inputMethod))
                return editor;
        }

        return null;
    }

    private static HashMap<Class<?>, StringConverter> stringConverters;

    public static StringConverter getStringConverter(Class<?> t) {
        if (stringConverters == null) {
            stringConverters = new HashMap<>();
            stringConverters.put(Boolean.class, new StringConverterBoolean());
            stringConverters.put(String.class, new StringConverterString());
            stringConverters.put(String[].class, new StringConverterStringArray());
        }
        // Lookup uses the exact class, so a subclass or an unlisted type such as Integer gets
        // null.
        return stringConverters.get(t);
    }


    public static <T> T convert(Class<T> t, String value, String separator) {

        if (value == null) return null;
        StringConverter converter = getStringConverter(t);
        if (converter == null) return null;
        return (T) converter.convert(value, separator);
    }
    
    /**
     * Formats the input's current value with the input's own separator.
     */
    public static <T> String convert(TaskerDynamicInput.TaskerDynamicInputMethod inputMethod)
    {
        return convert(inputMethod.getValue(), inputMethod.getSeparator());
    }

    /**
     * A null value gives an empty string here but null when parsing; a class with no converter
     * gives null in both directions.
     */
    public static <T> String convert(T value, String separator) {

        if (value == null) return "";
        StringConverter converter = getStringConverter(value.getClass());
        if (converter == null) return null;
        return converter.convert(value, separator);
    }
}
