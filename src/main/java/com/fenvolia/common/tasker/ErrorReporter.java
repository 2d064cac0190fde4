/*
 * Callback that casts its argument to a Throwable and passes it to the activity's notifyException;
 * a non-Throwable argument throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.callback.Callback;

class ErrorReporter implements Callback {
    private final TaskerPluginActivity activity;

    ErrorReporter(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(Object o) {
        reportError((Throwable) o);
    }

    public void reportError(final Throwable ex) {
        activity.notifyException(ex);
    }
}
