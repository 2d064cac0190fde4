package com.fenvolia.common.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fenvolia.common.TaskArgs;

/**
 * Input for a blocking text dialog: its title, message, starting text and icon.
 */
public class DialogArgs extends TaskArgs {
    public Context context;
    String title;
    String message;
    String defaultText;
    Drawable icon;

    public DialogArgs(Context context, String title, String message, String defaultText, Drawable icon) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.defaultText = defaultText;
        this.icon = icon;
    }
}
