/*
 * Shows one category's log entries in a list; the category comes from the fragment's arguments,
 * which the pager adapter sets.
 */
package com.fenvolia.log;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.ViewIds;

public class LogFragment extends android.support.v4.app.Fragment {

	public LogFragment() {
	}

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogOpenHelper.getInstance(getActivity());
		rootView = inflater.inflate(
				LayoutIds.fragment_activity_log_tabs_dummy, container, false);
		// The list is filled as soon as the view exists, because populateList needs rootView.
		populateList();
		return rootView;
	}

	/**
	 * Builds a new adapter on each call, so a refresh rereads the category from storage. Without
	 * arguments nothing is shown. An empty category shows a single "No Logs." row with an empty
	 * timestamp.
	 */
	public void populateList() {
		Bundle args = getArguments();
		if (args != null) {
			String categoryName = args.getString("categoryName");

			LogEntryList logList = getLogList(categoryName);
			if (logList.size() == 0) {
				LogEntry log = new LogEntry();
				log.setTimestamp("");
				log.setMessage("No Logs.");
				logList.add(log);
			}

			ListView listView = (ListView) rootView
					.findViewById(ViewIds.section_label);
			LogEntryControlFactory controlFactory = new LogEntryControlFactory();

			LogListAdapter logListAdapter = new LogListAdapter(getActivity(),
					logList, controlFactory, listView);
			listView.setAdapter(logListAdapter);
		}
	}

	/**
	 * Subclasses can override this to change which entries a tab shows.
	 */
	protected LogEntryList getLogList(String categoryName) {
		return LogOpenHelper.getInstance(getActivity()).getLogs(categoryName);
	}

}
