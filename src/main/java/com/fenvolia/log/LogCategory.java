package com.fenvolia.log;

/**
 * One category of the log, shown as one tab.
 */
public class LogCategory {
	private final String name;

	public LogCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
