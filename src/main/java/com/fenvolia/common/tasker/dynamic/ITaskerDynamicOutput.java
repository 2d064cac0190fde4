package com.fenvolia.common.tasker.dynamic;

import java.util.HashMap;

/**
 * What an output provider produced; it adds its own Tasker variables to the action's result.
 */
public interface ITaskerDynamicOutput<TInput extends TaskerDynamicInput> {
    void fillLocalVarsAndValues(TInput input, HashMap<String, String> localVars);
}
