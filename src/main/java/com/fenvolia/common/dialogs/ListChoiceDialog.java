/*
 * Lets the user pick one string from a list and returns the pick through a callback.
 */
package com.fenvolia.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

public class ListChoiceDialog {

	public static void showListChoice(final Context context, String title,
			ArrayList<String> options, final Callback<String> resultCallback) {
		// With no options, no dialog is shown and the callback is never called.
		if (options == null || options.size() == 0)
			return;
		else if (options.size() > 1) {
			final Dialog dialog = new Dialog(context);
			dialog.setTitle(title);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ListView listView;
			// The layout is inflated without a parent so it can be set as the dialog's content
			// view.
			View listViewViewParent = inflater.inflate(
					LayoutIds.listview_dialog, null, false);
			listView = (ListView) listViewViewParent
					.findViewById(ViewIds.listViewDialog);

			listView.setAdapter(new ArrayAdapter<String>(context,
					LayoutIds.list_item, options));
			listView.setOnItemClickListener(new ListItemClickListener(
					resultCallback, dialog));

			dialog.setContentView(listViewViewParent);
			dialog.show();

		} else
			resultCallback.run(options.get(0));
	}

}
