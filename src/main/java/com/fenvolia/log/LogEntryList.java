package com.fenvolia.log;

import java.util.ArrayList;

/**
 * Named list type for log entries, newest first as LogOpenHelper returns them.
 */
public class LogEntryList extends ArrayList<LogEntry> {

}
