package com.fenvolia.common;

import java.util.concurrent.ExecutorService;

/**
 * Arguments of a CallableTask. A null timeout waits with no limit; a null executor makes SyncTask
 * use its shared pool.
 */
public class TaskArgs {
    private Integer timeOutMillis;
    private ExecutorService executorService;

    public Integer getTimeOutMillis() {
        return timeOutMillis;
    }

    public void setTimeOutMillis(Integer timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
