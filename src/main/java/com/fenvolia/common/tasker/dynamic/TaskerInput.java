/*
 * Marks a getter as a user-editable input and describes how it appears: a name, description and
 * Order for sorting, plus flags for groups, files, colors and the separator. It is retained at
 * runtime so reflection can read it. Optional fields default to the sentinels below, which the
 * isNull helpers treat as unset.
 */
package com.fenvolia.common.tasker.dynamic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TaskerInput {

    static final String FILE_TYPE_IMAGE = "image/*";
    static final String FILE_TYPE_ANY = "*/*";
    /**
     * Sentinel for "no value given" in string attributes; compare it with equals, as the isNull
     * helpers do.
     */
    static final String NULL_VALUE_TASKER_INPUT = "!)!$)=!\"/$)=/)!=";
    static final int NULL_VALUE_TASKER_INPUT_INT = 141412421;

    public int Name();

    public int Description();

    public int Order();

    public boolean IsOptionsMultiple() default false;

    public String OnPrefChanged() default NULL_VALUE_TASKER_INPUT;

    public String[] Options() default {NULL_VALUE_TASKER_INPUT};

    public String OptionsBlurb() default NULL_VALUE_TASKER_INPUT;

    public String OptionsDynamic() default NULL_VALUE_TASKER_INPUT;

    public boolean IsCategory() default false;

    public boolean IsScreen() default false;

    /**
     * Read as a string resource id when the annotated input is the separator.
     */
    public int DefaultValue() default NULL_VALUE_TASKER_INPUT_INT;

    public boolean IsFile() default false;

    public boolean IsFileMultiple() default false;

    public boolean IsFileIpack() default false;

    public String FileType() default FILE_TYPE_ANY;

    public boolean IsSeparator() default false;

    public boolean IsColor() default false;

    public boolean HasColorTransparency() default false;

    public String ObjectKey() default TaskerInput.NULL_VALUE_TASKER_INPUT;

    public boolean IsHidden() default false;
}
