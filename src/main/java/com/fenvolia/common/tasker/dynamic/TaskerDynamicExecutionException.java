/*
 * Unchecked exception carrying the PluginResult that fire returns when an output provider stops;
 * it can be built from a cause, a ready result or a message.
 */
package com.fenvolia.common.tasker.dynamic;

import com.fenvolia.common.tasker.PluginResult;

public class TaskerDynamicExecutionException extends RuntimeException {
    public TaskerDynamicExecutionException(Exception ex){
        actionFireResult = new PluginResult(ex);
    }
    public TaskerDynamicExecutionException(PluginResult result){
        actionFireResult = result;
    }
    public TaskerDynamicExecutionException(String message){
        this(new PluginResult(message));
    }
    public PluginResult getActionFireResult() {
        return actionFireResult;
    }

    private PluginResult actionFireResult;
}
