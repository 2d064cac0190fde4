/*
 * Carries a confirm prompt's context, title and message from confirmBlocking through the task
 * classes to ShowConfirmRunnable, which reads them on the main thread.
 */
package com.fenvolia.common.dialogs;

import android.content.Context;

import com.fenvolia.common.TaskArgs;

public class ConfirmArgs extends TaskArgs{
    public Context context;
    String title;
    String message;

    public ConfirmArgs(Context context,String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }
}
