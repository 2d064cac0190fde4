/*
 * Passes the tapped row's text to the callback, then dismisses the list dialog.
 */
package com.fenvolia.common.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvolia.common.callback.Callback;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final Callback resultCallback;
	final Dialog dialog;

	ListItemClickListener(Callback resultCallback, Dialog dialog) {
		this.resultCallback=resultCallback;
		this.dialog=dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// Rows come from the list_item layout, and the cast requires its root view to be a
		// TextView. The position and id arguments are not used.
		TextView textViewSelected = (TextView) view;
		String selected = textViewSelected.getText().toString();
		resultCallback.run(selected);
		dialog.dismiss();
	}
}
