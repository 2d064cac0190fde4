/*
 * Turns a TaskerVariableInfo into its label; any other input type throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.functional.Transformer;

class TaskerLabelMapper implements Transformer {
    private final TaskerPluginActivity activity;

    TaskerLabelMapper(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object run(Object o) {
        return getLabel((TaskerVariableInfo) o);
    }

    public String getLabel(TaskerVariableInfo s) {
        return s.getLabel();
    }
}
