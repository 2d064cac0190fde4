/*
 * Presents a single-choice list built from plain strings or from a ChoiceList and reports the
 * selection either as a String or as the Choice itself. With immediateSelect, a tap reports the
 * choice and dismisses at once; otherwise taps only move selectedIndex and an Ok button is added.
 * choose runs the dialog as a task with 15000 ms set as its timeout, hosting it in a helper
 * activity when the given context is not an activity.
 */
package com.fenvolia.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.activity.HelperActivity;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.functional.ListMapper;

public class SingleChoiceDialog implements DialogInterface.OnClickListener {

    Callback<Choice> itemCallback;
    Callback<String> stringCallback;
    AlertDialog.Builder builder;
    ChoiceList items;
    String[] choices;
    /**
     * Starts at the preselected index from the constructor, so a report made without any tap uses
     * that entry.
     */
    private int selectedIndex = 0;
    private boolean immediateSelect;
    private AlertDialog dialog;

    public static Choice choose(Context context, String title, ChoiceList choices){
        // Without an activity context, a helper activity hosts the dialog and is finished afterwards
        boolean isHelper = !(Activity.class.isAssignableFrom(context.getClass()));
        Context contextToUse = null;
        if (!isHelper) contextToUse = context;
        else contextToUse = HelperActivity.getActivity(context);
        ChoiceDialogParams params = new ChoiceDialogParams(contextToUse, title, choices);
        params.setTimeOutMillis(15000);
        Choice choiceFinal = new ChoiceDialogTask(new ChoiceDialogRunner(params)).getNoExceptions();
        // The helper activity is finished only after the task has yielded its choice.
        if (isHelper) ((Activity)contextToUse).finish();
        return choiceFinal;
    }

    public SingleChoiceDialog(Context context, String title, String[] choices, int selectedIndex, boolean immediateSelect) {
        this.choices = choices;
        this.immediateSelect = immediateSelect;
        this.selectedIndex = selectedIndex;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(choices, selectedIndex, this);



        this.builder = builder;

    }

    public SingleChoiceDialog(Context context, String title, ChoiceList items, int selectedIndex, boolean immediateSelect) {
        // Labels come from each Choice's getValue, in list order, so row i matches items.get(i);
        // for example, a Choice with key k1 and value Apple shows Apple but reports k1 to a string
        // callback.
        this(context,title, ListMapper.map(items, new ChoiceItemTransformer()).toArray(new String[items.size()]),selectedIndex, immediateSelect);
        this.items = items;
    }

    public void showWithItemCallback(Callback<Choice> itemCallback, final Runnable cancel) {
        // Needs the ChoiceList constructor, since notifyChoice reads the chosen Choice from items.
        this.itemCallback = itemCallback;
        show(null, cancel);
    }

    public void show(Callback<String> stringCallback, final Runnable cancel) {
        this.stringCallback = stringCallback;
        // With immediateSelect a tap already reports the choice, so the Ok button is added only
        // when immediateSelect is off.
        if (!immediateSelect) {
            builder.setPositiveButton("Ok", new BaseClickListener(this));
        }
        if (cancel != null) {
            builder.setNegativeButton("Cancel", new RunnableClickListener(this, cancel));
        }
        try {
            this.dialog = builder.show();
            // Being cancelable lets Back or an outside tap cancel the dialog; the listener below
            // turns that into the cancel runnable.
            dialog.setCancelable(true);
            if (cancel != null) {
                dialog.setOnCancelListener(new RunnableCancelListener(this, cancel));
            }
        }
        catch (RuntimeException e){
            e.printStackTrace();
            // No dialog to answer, so the waiting caller hears a cancel.
            if (cancel != null) cancel.run();
        }

    }

    final void notifyChoice() {
        if (this.stringCallback != null) {
            // A plain string list reports the label itself, while a ChoiceList reports the
            // selected Choice's key.
            if (items==null) stringCallback.run(choices[this.selectedIndex]);
            else stringCallback.run(items.get(this.selectedIndex).getKey());
        }
        if (this.itemCallback != null) {
            itemCallback.run(items.get(this.selectedIndex));
        }

        // Dismissal comes after the callbacks, so they run while the dialog is still showing.
        AppLoader.dismissDialog(this.dialog);

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Android passes the position of the tapped row; it is kept for the report made now or
        // later.
        this.selectedIndex = i;
        if (this.immediateSelect) {
            this.notifyChoice();
        }
    }
}
