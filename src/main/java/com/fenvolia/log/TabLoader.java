/*
 * Reads every log entry off the UI thread, then hands them to the activity to build tabs.
 */
package com.fenvolia.log;

class TabLoader extends Thread {
	final ActivityLogTabs logTabs;

	TabLoader(ActivityLogTabs logTabs) {
		super();
		this.logTabs = logTabs;
	}

	/**
	 * setupTabs posts the tab building through MainThreadPoster instead of building views on this
	 * thread.
	 */
	@Override
	public void run() {
		logTabs.setupTabs(logTabs.getAllLogEntries());
	}
}
