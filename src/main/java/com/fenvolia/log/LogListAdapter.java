/*
 * List adapter for log entries, fixing ControlListAdapter's type parameters to the log list, entry
 * and control types.
 */
package com.fenvolia.log;

import android.app.Activity;
import android.widget.ListView;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControlFactory;

public class LogListAdapter extends
		ControlListAdapter<LogEntryList, LogEntry, LogEntryControl> {

	public LogListAdapter(Activity context, LogEntryList arrayList,
			ItemControlFactory<LogEntryControl, LogEntry, LogEntryList> controlFactory,
			ListView listView) {
		super(context, arrayList, controlFactory, listView);
	}
}
