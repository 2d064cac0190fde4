/*
 * Builds Ok/Cancel confirm dialogs that either fire runnables or callbacks on the chosen button,
 * or hand back a Boolean through a task. confirmBlocking wraps the prompt in ConfirmStartTask,
 * which posts ShowConfirmRunnable to the main thread; that shows the runnable-based confirm whose
 * Ok and Cancel actions set the task result to true or false. The other entry points build and
 * show the dialog directly on the calling thread.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import com.fenvolia.common.callback.Callback;

public class ConfirmDialogs {
    public static Boolean confirmBlocking(Context context, String title, String message) {
        // The returned Boolean is whatever getNoExceptions yields for the task that
        // ConfirmYesRunnable and ConfirmNoRunnable fill in.
        return new ConfirmTaskRunner(new ConfirmStartTask(new ConfirmArgs(context, title, message))).getNoExceptions();
    }

    public static void showConfirm(final Context context,
                                   final String title, final String message, final Runnable yes) {
        showConfirmWithCancel(context, title, message, yes, null);
    }

    public static void showConfirmWithCancel(final Context context,
                                             final String title, final String message, final Runnable yes,
                                             final Runnable cancel) {
        AlertDialog.Builder builder = createConfirmBuilder(context, title, message, yes, cancel);
        try {
            // A BadTokenException, as when the context's window is gone, is only logged, and in
            // that case neither yes nor cancel runs.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Log.v("AUTODIALOG", "Exception showing. Window already closed?");
        }
    }

    static AlertDialog.Builder createConfirmBuilder(final Context context,
                                                    final String title, final String message, final Runnable yes,
                                                    final Runnable cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // yes is run without a null check, so it is required; cancel may be null, in which case
        // Cancel only dismisses the dialog.
        builder.setPositiveButton("Ok", new RequiredOkClickListener(yes));
        builder.setNegativeButton("Cancel",
                new OptionalCancelClickListener(cancel));
        // Back or an outside tap counts as Cancel, so a blocking confirm always gets an answer.
        if (cancel != null)
            builder.setOnCancelListener(new RunnableCancelListener(null, cancel));
        return builder;
    }

    /**
     * Both callbacks receive the DialogInterface; ok is required and cancel is optional. No cancel
     * listener is set, so Back or an outside tap runs neither callback, and a failure to show is
     * not caught here.
     */
    public static void showCallbackConfirm(Context context, String title, String message, Callback<DialogInterface> ok, Callback<DialogInterface> cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new CallbackOkClickListener(ok));
        builder.setNegativeButton("Cancel",
                new OptionalCallbackCancelListener(cancel));
        builder.show();
    }
}
