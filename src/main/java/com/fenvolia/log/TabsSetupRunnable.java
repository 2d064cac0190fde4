/*
 * Builds the tabs from loaded entries.
 */
package com.fenvolia.log;

import android.support.v4.view.ViewPager;

import com.fenvolia.common.ViewIds;

import java.util.ArrayList;

class TabsSetupRunnable implements Runnable {
	final ActivityLogTabs logTabs;
	final LogEntryList entries;

	TabsSetupRunnable(ActivityLogTabs logTabs, LogEntryList entries) {
		this.logTabs = logTabs;
		this.entries = entries;
	}

	/**
	 * Resets the tab name list and installs a new adapter with one tab per category, then
	 * refreshes them all. It returns early if the activity was destroyed while loading.
	 */
	@Override
	public void run() {
		if (logTabs.destroyed) {
			return;
		}

		LogCategoryList tabs = new LogCategoryList(entries);

		// A new list replaces the old one, so reloading does not leave duplicate tab names behind.
		logTabs.tabNames = new ArrayList<String>();
		for (LogCategory category : tabs) {
			logTabs.tabNames.add(category.getName());
		}
		logTabs.tabsAdapter = new LogTabsAdapter(logTabs, logTabs.getSupportFragmentManager(), tabs);
		logTabs.pager = (ViewPager) logTabs.findViewById(ViewIds.pager);
		logTabs.pager.setAdapter(logTabs.tabsAdapter);

		logTabs.refreshAllTabs();
	}
}
