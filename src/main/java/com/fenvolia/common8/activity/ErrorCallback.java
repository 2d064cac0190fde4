/*
 * Installed through AppLoader as the exception handler in onCreate; it casts its parameter to
 * Throwable and hands it to the owner's onError.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.callback.Callback;

class ErrorCallback implements Callback {
    final ObjectListActivity owner;

    ErrorCallback(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        reportError((Throwable) param);
    }

    public void reportError(Throwable throwable) {
        owner.onError(throwable);
    }
}
