package com.fenvolia.log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The distinct categories of the given entries, in the order they first appear.
 */
public class LogCategoryList extends ArrayList<LogCategory> {

	public LogCategoryList(LogEntryList entries) {
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (LogEntry entry : entries) {
			names.add(entry.getCategory());
		}
		for (String name : names) {
			add(new LogCategory(name));
		}
	}
}
