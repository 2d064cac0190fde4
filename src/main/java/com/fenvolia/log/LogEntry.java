/*
 * One stored log line: a timestamp, a message and a category. The timestamp doubles as the item's
 * id.
 */
package com.fenvolia.log;

import com.fenvolia.common.item.BaseItem;

public class LogEntry extends BaseItem<LogEntryList, LogEntry, LogEntryControl> {
	private String timestamp;
	private String message;
	private String category;

	/**
	 * Because the id is the timestamp, any lookup, update or delete by id treats two entries with
	 * the same timestamp as one.
	 */
	@Override
	public Object getId() {
		return timestamp;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
