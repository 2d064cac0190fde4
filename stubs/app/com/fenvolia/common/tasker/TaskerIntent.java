/*
 * Stand-in for the host's own helper class (Tasker's TaskerIntent), which is not rebuilt here: an
 * intent that asks the host to run a task made of actions and their arguments.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TaskerIntent extends Intent {
    private int actionCount = 0;
    private int argCount = 0;

    public TaskerIntent(String taskName) {
        super("net.dinglisch.android.tasker.ACTION_TASK");
        putExtra("task_name", taskName);
    }

    public TaskerIntent addAction(int code) {
        actionCount++;
        argCount = 0;
        putExtra("action" + actionCount, code);
        return this;
    }

    public TaskerIntent addArg(String arg) {
        putExtra("action" + actionCount + "arg" + (++argCount), arg);
        return this;
    }

    public TaskerIntent addArg(boolean arg) {
        putExtra("action" + actionCount + "arg" + (++argCount), arg);
        return this;
    }

    /**
     * The last flag of "Variable Set": the value replaces the variable, it is not appended.
     */
    public static boolean defaultAppend() {
        return false;
    }

    /**
     * Whether the host is there to receive this intent.
     */
    public boolean receiverExists(Context context) {
        return !context.getPackageManager().queryBroadcastReceivers(this, 0).isEmpty();
    }

    /**
     * The host's store page.
     */
    public static Intent getTaskerInstallIntent(boolean marketFlag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((marketFlag ? "market://details?id=" : "https://play.google.com/store/apps/details?id=") + "net.dinglisch.android.taskerm"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
