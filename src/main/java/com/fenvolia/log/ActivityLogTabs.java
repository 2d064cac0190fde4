/*
 * Shows stored log entries in one pager tab per category and offers static helpers that the rest
 * of the app calls to write log lines. Writing sends each line to Logcat and, when logging is on,
 * hands a LogEntryWriter to AppLoader.runWithRetries; the writer stores the row and broadcasts
 * NEW_LOG_ACTION. While the activity is running, LogReceiver catches that broadcast and refreshes
 * the matching tab. Tabs are built in two steps: TabLoader reads all entries on a background
 * thread, then setupTabs posts a TabsSetupRunnable through MainThreadPoster, which builds the
 * adapter and pager.
 */
package com.fenvolia.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvolia.common.ActivityMenuIds;
import com.fenvolia.common.AdManager;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.LayoutIds;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.ViewIds;
import com.fenvolia.common.dialogs.SafeAlertDialog;

import java.util.ArrayList;
import java.util.Date;

public class ActivityLogTabs extends android.support.v4.app.FragmentActivity {
	public static String NEW_LOG_ACTION = "broadcastnewlog";
	public static String THEME_EXTRA = "theme";

	public static void setLoggingEnabled(Context c, boolean enabled) {
		Prefs.putBoolean(c, "ENABLE_LOGS", enabled);
	}

	/**
	 * Logging is on unless the preference has been turned off explicitly.
	 */
	public static boolean isLoggingEnabled(Context c) {
		return Prefs.getBooleanOrDefault(c, "ENABLE_LOGS", true);
	}

	public static void clearLogs(Context c) {
		LogOpenHelper.getInstance(c).clear();

	}

	public static void logError(Context c, String message) {
		logConditionally(c, message, false, 0, "Error");
	}

	/**
	 * When check is true, the line is written only if the boolean preference for resource id is
	 * true, and an unset preference counts as false; when check is false, the line is always
	 * written.
	 */
	public static void logConditionally(Context c, String message,
			boolean check, int id, String category) {
		if (check) {
			if (Prefs.getBooleanResOrDefault(c, id, false)) {
				writeLog(c, message, category);
			}
		} else {
			writeLog(c, message, category);
		}
	}

	public static void logDefault(Context c, String message) {
		writeLog(c, message, null);
	}

	/**
	 * The Logcat line is written whether or not logging is enabled; a null category shows up as
	 * "null-" plus the message.
	 */
	public static void writeLog(Context c, String message, String category) {
		Log.v("FENVOLIA", category + "-" + message);
		if (isLoggingEnabled(c)) {
			try {
				Date date = new Date();
				// Any exception from storing the entry is swallowed, so a logging failure never
				// reaches the caller.
				AppLoader.runWithRetries(new LogEntryWriter(c, date, message, category),
						10, 1000);
			} catch (Exception e) {
			}
		}
	}

	public static void logLicensing(Context c, String message) {
		logConditionally(c, message, true, StringIds.config_system_logs,
				"Licensing");
	}

	public void clearLogEntries() {
		clearLogs(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with registerLogReceiver; the flag prevents unregistering a receiver that is not
		// registered.
		if (logReceiver != null && receiverRegistered) {
			unregisterReceiver(logReceiver);
			receiverRegistered = false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate also registers the receiver, so on the first resume the flag makes this call do
		// nothing; after onStop it registers again.
		registerLogReceiver();
		refreshAllTabs();

		helper.resumeBanner();
	}

	@Override
	protected void onPause() {
		helper.pauseBanner();
		super.onPause();
	}

	public void registerLogReceiver() {
		// The broadcast is delivered on handler, which is created in onCreate.
		if (logReceiver == null || receiverRegistered)
			return;
		receiverRegistered = true;
		registerReceiver(logReceiver, logFilter, null, handler);
	}

	private BroadcastReceiver logReceiver;
	private IntentFilter logFilter;
	private Handler handler;
	private boolean receiverRegistered = false;

	AdManager helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the views are built
		// with it.
		if (getIntent().hasExtra(THEME_EXTRA))
			setTheme(getIntent().getIntExtra(THEME_EXTRA,
					android.R.style.Theme_Black));
		super.onCreate(savedInstanceState);
		// Subclass hook that runs after super.onCreate and before the layout is set.
		onPreCreate();
		setContentView(LayoutIds.activity_log_tabs);

		logReceiver = new LogReceiver(this);
		handler = new Handler();
		logFilter = new IntentFilter();
		logFilter.addAction(NEW_LOG_ACTION);
		registerLogReceiver();

		// Tabs appear only after the background load finishes, so tabsAdapter is null until then.
		loadTabs();
		helper = new AdManager(this, getIntent().getBooleanExtra(
				"EXTRA_IS_LITE", false), true);

	}

	public void loadTabs() {
		new TabLoader(this).start();
	}

	protected LogEntryList getAllLogEntries() {
		return LogOpenHelper.getInstance(this).getAllLogs();
	}

	/**
	 * Does nothing before the tabs exist. A known category only repopulates its fragment, while an
	 * unknown or null category reloads all tabs so a new category gets its own tab.
	 */
	public void refreshTab(String key) {
		if (tabsAdapter == null) {
			return;
		}
		LogFragment fragment = tabsAdapter.getFragmentByCategory(key);
		if (fragment != null) {
			fragment.populateList();
		} else {
			loadTabs();
		}
	}

	LogTabsAdapter tabsAdapter;
	ViewPager pager;

	ArrayList<String> tabNames = new ArrayList<String>();

	void setupTabs(final LogEntryList entries) {
		new MainThreadPoster().post(new TabsSetupRunnable(this, entries));
	}

	/**
	 * Checked by TabsSetupRunnable so tabs are not built once the activity is destroyed.
	 */
	boolean destroyed = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	protected void onPreCreate() {

	}

	public void refreshAllTabs() {
		for (String tabName : tabNames) {
			refreshTab(tabName);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(ActivityMenuIds.menu_log, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Clearing refreshes every tab at once because no broadcast is sent for a clear.
		if (item.getItemId() == ViewIds.config_clear) {
			clearLogEntries();
			refreshAllTabs();
		} else if (item.getItemId() == ViewIds.config_disable) {
			boolean enable = !isLoggingEnabled(this);
			ActivityLogTabs.setLoggingEnabled(this, enable);
			if (enable) {
				AppLoader.showToast(this, "Logs enabled");
			} else {
				AppLoader.showToast(this, "Logs disabled");
			}
		} else if (item.getItemId() == ViewIds.config_copy) {
			// The copied text is the device info, a blank line, then one "category - timestamp -
			// message" line per entry.
			StringBuilder builder = new StringBuilder();
			AppLoader.appendDeviceInfo(this, builder);
			builder.append("\n");

			for (LogEntry currentEntry : getAllLogEntries()) {
				builder.append(String.format("%s - %s - %s\n",
						currentEntry.getCategory(),
						currentEntry.getTimestamp(), currentEntry.getMessage()));
			}

			SafeAlertDialog.showDialog(this, "Copy Log",
					"Copy Log to clipboard or share it?", "Clipboard",
					"Share", new CopyToClipboard(this, builder),
					new ShareLog(this, builder));
		} else {
			// Unhandled items return false so other handlers still get a chance.
			return false;
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.fenvolia.analytics.Analytics.trackActivity(this);
	}

	/**
	 * Hook for subclasses to supply their own fragment type for each tab.
	 */
	protected LogFragment createLogFragment() {
		return new LogFragment();
	}

}
