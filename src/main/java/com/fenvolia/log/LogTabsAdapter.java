package com.fenvolia.log;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter with one log fragment per category.
 */
public class LogTabsAdapter extends FragmentStatePagerAdapter {

	final ActivityLogTabs tabs;

	private LogTabList tabList = new LogTabList();

	/**
	 * Creates one fragment per category up front; instantiateItem swaps in the one the pager shows.
	 */
	public LogTabsAdapter(ActivityLogTabs activity, FragmentManager fm,
			LogCategoryList categories) {
		super(fm);
		tabs = activity;
		for (LogCategory category : categories) {
			LogTab tab = new LogTab();
			tab.setName(category.getName()).setFragment(tabs.createLogFragment());
			tabList.add(tab);
		}
	}

	/**
	 * Uses an exact, case-sensitive match. A null key never matches, which makes the caller reload
	 * all tabs.
	 */
	public LogFragment getFragmentByCategory(String key) {

		for (LogTab tab : tabList) {
			if (tab.getName().equals(key)) {
				return tab.getFragment();
			}
		}
		return null;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {

		// Each call stores the tab's category under "categoryName", the key that LogFragment
		// reads.
		LogTab tabInfo = tabList.get(position);
		LogFragment fragment = tabInfo.getFragment();
		Bundle args = new Bundle();
		args.putString("categoryName", tabInfo.getName());
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * After the activity is recreated, the pager shows the fragments it restored, not those made
	 * up front: the tab keeps the shown one, set to its category, so refreshes reach it.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogFragment fragment = (LogFragment) super.instantiateItem(container, position);
		LogTab tab = tabList.get(position);
		tab.setFragment(fragment);
		fragment.getArguments().putString("categoryName", tab.getName());
		return fragment;
	}

	@Override
	public int getCount() {
		return tabList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabList.get(position).getName();
	}
}
