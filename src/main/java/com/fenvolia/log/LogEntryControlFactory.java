/*
 * Factory that gives each log row a new LogEntryControl built from the activity, the entry and its
 * holder, so list code never names the row class.
 */
package com.fenvolia.log;

import android.app.Activity;

import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.controls.ItemControlFactory;

/**
 * Lets ControlListAdapter create one LogEntryControl for each new row.
 */
public class LogEntryControlFactory implements ItemControlFactory<LogEntryControl, LogEntry, LogEntryList> {

	@Override
	public LogEntryControl create(Activity activity, LogEntry item, ItemCollection<LogEntryList, LogEntry> holder) {
		return new LogEntryControl(activity, item, holder);
	}
}
