/*
 * Task arguments carrying the callback that a RunnableTask passes itself to.
 */
package com.fenvolia.common;

import com.fenvolia.common.callback.Callback;

public class FuncArgs<T> extends TaskArgs {
    public Callback<RunnableTask> callback;

    public FuncArgs(Callback<RunnableTask> callback) {
        this.callback = callback;
    }
}
