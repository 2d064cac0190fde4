/*
 * Shares the collected log text, using the activity's title as the share subject.
 */
package com.fenvolia.log;

import com.fenvolia.common.AppLoader;

class ShareLog implements Runnable {
	final ActivityLogTabs logTabs;
	final StringBuilder builder;

	ShareLog(ActivityLogTabs logTabs, StringBuilder builder) {
		this.logTabs = logTabs;
		this.builder = builder;
	}

	@Override
	public void run() {
		String who = logTabs.getTitle().toString();
		logTabs.startActivity(AppLoader.getShareIntent(logTabs, who, builder
				.toString()));
	}
}
