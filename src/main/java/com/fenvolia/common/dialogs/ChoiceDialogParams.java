/*
 * Task arguments for showing a choice dialog: the context to show it in, the label, and the
 * options.
 */
package com.fenvolia.common.dialogs;

import android.content.Context;

import com.fenvolia.common.TaskArgs;

public class ChoiceDialogParams extends TaskArgs {

	public Context context;
	String label;
	ChoiceList choices;

	public ChoiceDialogParams(Context context, String label, ChoiceList choices) {
		this.context = context;
		this.label = label;
		this.choices = choices;
	}

}
