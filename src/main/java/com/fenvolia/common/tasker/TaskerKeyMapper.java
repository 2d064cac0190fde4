/*
 * Turns a TaskerVariableInfo into its display name, used as a key; any other input type throws
 * ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.functional.Transformer;

class TaskerKeyMapper implements Transformer {
    private final TaskerPluginActivity activity;

    TaskerKeyMapper(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object run(Object o) {
        return getKey((TaskerVariableInfo) o);
    }

    public String getKey(TaskerVariableInfo s) {
        return s.getDisplayName();
    }
}
