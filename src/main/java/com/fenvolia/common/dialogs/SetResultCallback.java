/*
 * Result callback for the text-input dialog: it casts the value to String and stores it as the
 * ShowDialogStartTask's result.
 */
package com.fenvolia.common.dialogs;

import com.fenvolia.common.callback.Callback;

class SetResultCallback implements Callback {
    final ShowDialogRunnable task;
    SetResultCallback(final ShowDialogRunnable task) {

        this.task = task;
    }

    @Override
    public void run(Object result)
    {
        // Values must be Strings or null; null passes the cast and is stored as is.
        setResult((String)result);
    }

    public void setResult(String result){
        task.task.setResult(result);
    }
}
