/*
 * A dialog that shows instruction text with a Close button, an optional Ok button and a
 * don't-show-again checkbox whose answer is kept in Prefs under dontShowKey. show consults
 * shouldShow: while the stored flag is true or absent it displays the dialog at full width,
 * otherwise it skips the dialog and runs the close action. CloseClickListener dismisses the
 * dialog, writes false when the box is checked and runs the same close action, so that action
 * follows both a skipped show and a Close tap.
 */
package com.fenvolia.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.ViewIds;

public class InstructionsDialog extends Dialog {

	private String dontShowKey;
	private WindowManager.LayoutParams layoutParams;
	private Runnable closeAction;

	public InstructionsDialog(Context context, String dontShowKey, String title, int instructions) {
		this(context, dontShowKey, title, instructions, null);
	}
	public InstructionsDialog(Context context, String dontShowKey, String title, int instructions, Runnable closeAction) {
		this(context,dontShowKey,title,instructions,closeAction,null);
	}

	public InstructionsDialog(Context context, String dontShowKey, String title, int instructions, Runnable closeAction, Runnable okAction) {
		// The int is a string resource id resolved here; a null context yields null text instead
		// of a lookup.
		this(context,dontShowKey,title,context!=null?context.getString(instructions):null,closeAction,okAction);
	}

    public InstructionsDialog(Context context, String dontShowKey, String title, String instructions, Runnable closeAction, Runnable okAction) {
	    super(context);
	    try {
			// A failure to set the layout is only logged, but the lookups below still expect its
			// Ok, Close and text views to exist.
			setContentView(LayoutIds.instructions);
	    }
	    catch (Exception e){
	    	Log.e("DASD",e.getMessage());
	    }
	    this.dontShowKey = dontShowKey;
		this.closeAction = closeAction;
	    setTitle(title);

	    Button okButton = (Button) findViewById(ViewIds.buttonOk);
	    // GONE takes the Ok button out of the layout when there is no okAction; with one, Ok runs
	    // it without dismissing the dialog.
	    if (okAction==null) okButton.setVisibility(View.GONE);
	    else okButton.setOnClickListener(new OkClickListener(this, okAction));
	    
	    Button button = (Button) findViewById(ViewIds.buttonClose);
	    button.setOnClickListener(new CloseClickListener(this, dontShowKey));
	    
		// Width and height are prepared here but applied in show, after super.show(), so the
		// window spans the full width and is only as tall as its content.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

	    setInstructions(instructions);
    }
    
    public static boolean shouldShow(Context context, String key){
		// An unset key counts as true, so the dialog keeps showing until its box has been checked
		// once.
		return Prefs.getBooleanOrDefault(context, key, true);
    }
    
    @Override
    public void show() {
    	if (getContext()==null) return;
    	if (shouldShow(getContext(), dontShowKey)) {
			try {
				super.show();
				getWindow().setAttributes(layoutParams);
			}
			catch (Exception e){}
		}
    	else runCloseAction();
    }

	/**
	 * Package-private so CloseClickListener can run the same action that show runs when it skips
	 * the dialog.
	 */
	final void runCloseAction() {
		if (closeAction!=null) closeAction.run();
	}

	public void setInstructions(String instructions) {
		TextView tvInstructions = (TextView) findViewById(ViewIds.textViewInstructions);
		tvInstructions.setText(instructions);
	}
}
