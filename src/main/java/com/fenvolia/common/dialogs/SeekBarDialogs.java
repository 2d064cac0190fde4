/*
 * Shows an Ok/Cancel dialog whose body is a vertical LinearLayout ending in a SeekBar, and reports
 * the bar's position when Ok is tapped. createSeekBarBuilder lets the caller add views through
 * layoutCreated and follow live changes through onProgressChanged; the show methods then display
 * the builder, logging rather than throwing when the window is gone.
 */
package com.fenvolia.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fenvolia.common.callback.Callback;

public class SeekBarDialogs {
    public static void showSeekBar(final Context context,
                                   final String title, final String message, final Callback<Integer> ok,
                                   final Runnable cancel) {
        // Passing null for both hooks gives a bare seek bar whose live changes go nowhere.
        showSeekBarWithLayout(context, title, message, ok, cancel, null, null);
    }

    public static void showSeekBarWithLayout(final Context context,
                                             final String title, final String message, final Callback<Integer> ok,
                                             final Runnable cancel, final Callback<LinearLayout> layoutCreated, final Callback<Integer> onProgressChanged) {
        AlertDialog.Builder builder = createSeekBarBuilder(context, title, message, ok, cancel, layoutCreated, onProgressChanged);
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Log.v("AUTODIALOG", "Exception showing. Window already closed?");
        }
    }

    static AlertDialog.Builder createSeekBarBuilder(final Context context,
                                        final String title, final String message, final Callback<Integer> ok,
                                        final Runnable cancel, final Callback<LinearLayout> layoutCreated, final Callback<Integer> onProgressChanged) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        SeekBar seekBar = new SeekBar(context);
        if (layoutCreated != null) {
            // The callback runs before the seek bar is added, so any views it adds sit above the
            // bar; for example, adding one label gives the order label, then bar.
            layoutCreated.run(linearLayout);
        }
        // SeekBarChangeListener checks for null, so onProgressChanged may be null.
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(onProgressChanged));
        builder.setTitle(title);
        builder.setMessage(message);

        // The listener reads getProgress only when Ok is tapped, for example 40 on the default 0
        // to 100 range; ok must not be null.
        builder.setPositiveButton("Ok",new SeekBarOkListener(ok,seekBar));
        builder.setNegativeButton("Cancel",
                new OptionalCancelRunnableListener(cancel));

        linearLayout.addView(seekBar);
        // With both setMessage and setView, AlertDialog shows the message above this custom
        // layout.
        builder.setView(linearLayout);
        return builder;
    }
}
