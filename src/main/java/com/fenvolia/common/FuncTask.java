/*
 * Synchronous task wrapper that runs one RunnableTask and yields an Object result.
 */
package com.fenvolia.common;

public class FuncTask<T> extends SyncTask<FuncArgs,Void,Object,RunnableTask> {
    public FuncTask(RunnableTask callable) {
        super(callable);
    }
}
