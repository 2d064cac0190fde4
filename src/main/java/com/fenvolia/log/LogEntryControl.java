/*
 * Row view for one LogEntry: getLayoutResId names its layout, and bindItem fills the date and
 * message text views with the entry's stored strings, unformatted.
 */
package com.fenvolia.log;

import android.app.Activity;
import android.widget.TextView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.controls.ItemControl;

/**
 * List row for one log entry: its time and its message.
 */
public class LogEntryControl extends ItemControl<LogEntry, LogEntryList, LogEntryControl> {

	public LogEntryControl(Activity activity, LogEntry item, ItemCollection<LogEntryList, LogEntry> holder) {
		super(activity, item, holder);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.control_log;
	}

	/**
	 * findViewById returns null when the layout lacks either id, and setText would then fail.
	 */
	@Override
	public void bindItem(LogEntry item) {
		((TextView) findViewById(ViewIds.textViewDate)).setText(item.getTimestamp());
		((TextView) findViewById(ViewIds.textViewMessage)).setText(item.getMessage());
	}
}
