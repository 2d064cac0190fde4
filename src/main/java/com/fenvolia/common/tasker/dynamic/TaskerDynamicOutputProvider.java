package com.fenvolia.common.tasker.dynamic;

/**
 * Defaults are: run for every intent, produce a single output object and have no variable-name
 * input.
 */
public abstract class TaskerDynamicOutputProvider<TInput extends TaskerDynamicInput, TIntent extends IntentTaskerActionPluginDynamic> {
    public abstract Class<?> getOuputClass(TInput inputOfThread);

    public abstract ITaskerDynamicOutput<TInput> execute(TInput input);

    public boolean getOutputClassMultiple(TInput inputOfThread) {
        return false;
    }

    public boolean shouldExecute(TIntent taskerIntent) {
        return true;
    }

    public Object getInputWithVariableName(TInput input) {
        return null;
    }
}
