/*
 * Base for building an action's output from a filled-in input: subclasses name the output class
 * and implement execute, while the defaults report a single output, always run, and supply no
 * variable-name input.
 */
package com.fenvolia.common.tasker.dynamic;

public abstract class TaskerDynamicOutputProvider<TInput extends TaskerDynamicInput, TIntent extends IntentTaskerActionPluginDynamic> {
    public abstract Class<?> getOutputClass(TInput input);

    public abstract ITaskerDynamicOutput<TInput> execute(TInput input);

    public boolean getOutputClassMultiple(TInput input) {
        return false;
    }

    public boolean shouldExecute(TIntent taskerIntent) {
        return true;
    }

    public Object getInputWithVariableName(TInput input) {
        return null;
    }
}
