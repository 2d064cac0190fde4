/*
 * Pairs a category name with the fragment that shows it.
 */
package com.fenvolia.log;

public class LogTab {
	private String name;
	private LogFragment fragment;

	public String getName() {
		return name;
	}

	/**
	 * Setters return this so a tab can be built in one chained call.
	 */
	public LogTab setName(String name) {
		this.name = name;
		return this;
	}

	public LogFragment getFragment() {
		return fragment;
	}

	public LogTab setFragment(LogFragment fragment) {
		this.fragment = fragment;
		return this;
	}
}
