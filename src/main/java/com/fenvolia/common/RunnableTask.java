/*
 * Task whose start step passes itself to the callback stored in its FuncArgs and then reports
 * success by returning true.
 */
package com.fenvolia.common;

public class RunnableTask extends CallableTask<FuncArgs,Void,Object> {
    public RunnableTask(FuncArgs args) {
        super(args);
    }

    @Override
    protected boolean doOnStart(FuncArgs args) {
        return runCallback(args);
    }

    protected boolean runCallback(FuncArgs funcArgs){
        funcArgs.callback.run(this);
        return true;
    }
}
