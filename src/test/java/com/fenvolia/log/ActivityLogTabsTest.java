/*
 * Writes log entries in three categories before the log screen exists, then opens the screen from
 * the main screen's list as a user would. It checks tabs and rows through a recreate, live writes,
 * copy and share, clear, and disable. Rows list the newest entry first, so short sleeps between
 * writes keep their times apart. The rows helper turns to a tab and steps the host before reading
 * its list, so the tab's fragment has a view.
 */
package com.fenvolia.log;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.fenvolia.autoarduino.activity.ActivityMain;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogTabsTest {
    /**
     * Polls and steps the main looper for each wait below.
     */
    private final AndroidHost host = new AndroidHost();

    @Test
    public void logScreenListsEntriesByCategoryAndCopiesClearsAndDisables() throws Exception {
        ArduinoUtils.logConnection("Connecting to Uno");
        // Gives the two entries different times, so their order in the tab is fixed.
        Thread.sleep(5);
        ArduinoUtils.logConnection("Connected to Uno");
        ArduinoUtils.logError(host.getApp(), new IOException("Read timed out"));
        ActivityLogTabs.logDefault(host.getApp(), "Started");

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.getPreferenceScreen().onItemClick(null, null, 2, 0); // the "Log" entry
        // The intent the click started is used to build the log screen, so whatever it carries
        // reaches the screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<ActivityLogTabs> screen = Robolectric.buildActivity(ActivityLogTabs.class, open).setup();
        ViewPager first = screen.get().findViewById(ViewIds.pager);
        // The pager only gets its adapter on a later turn of the looper, so the test waits for it.
        assertTrue(host.waitFor(() -> first.getAdapter() != null, 5000));
        // Turned: the recreated screen shows the pages its pager restored.
        ActivityLogTabs log = screen.recreate().get();
        ViewPager pager = log.findViewById(ViewIds.pager);
        assertTrue(host.waitFor(() -> pager.getAdapter() != null, 5000));
        // Compared as a set, since the tab order is not checked.
        assertEquals(Set.of("Connection", "Error", "General"), Set.copyOf(titles(pager)));
        assertEquals(List.of("Connected to Uno", "Connecting to Uno"), rows(pager, "Connection"));
        assertEquals(List.of("java.io.IOException: Read timed out"), rows(pager, "Error"));
        assertEquals(List.of("Started"), rows(pager, "General"));

        // Written while the screen is open: into a shown tab, and into a new category.
        Thread.sleep(5);
        ArduinoUtils.logConnection("Disconnected");
        ArduinoUtils.logRead("3,1");
        // The new Read tab shows that the open screen picks up writes in a category it did not
        // have.
        assertTrue(host.waitFor(() -> titles(pager).contains("Read"), 5000));
        // Newest first, so the latest connection entry heads its tab.
        assertEquals("Disconnected", rows(pager, "Connection").get(0));
        assertEquals(List.of("3,1"), rows(pager, "Read"));

        shadowOf(log).clickMenuItem(ViewIds.config_copy);
        // The positive button of the copy prompt puts the log text on the clipboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.step();
        String text = ((ClipboardManager) log.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The text opens with the app version, and the Android version follows.
        assertTrue(text, text.startsWith("App version: ") && text.contains("Android: "));
        // (?s) lets .* span lines. Each entry is written as its category, a timestamp made of
        // digits, dashes, colons, spaces and dots, and then the message.
        assertTrue(text, text.matches("(?s).*\nConnection - [-0-9: .]+ - Disconnected\n.*"));
        assertTrue(text, text.contains(" - Started\n") && text.contains("Read - ") && text.contains("Error - "));
        shadowOf(log).clickMenuItem(ViewIds.config_copy);
        // The negative button shares instead, through a chooser that wraps an intent carrying the
        // same text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.step();
        Intent share = shadowOf(log).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(text, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(log).clickMenuItem(ViewIds.config_clear);
        host.step();
        // After clearing, the store is empty and the shown tab has a single "No Logs." row.
        assertEquals(List.of("No Logs."), rows(pager, "Connection"));
        assertEquals(0, LogOpenHelper.getInstance(log).getAllLogs().size());

        shadowOf(log).clickMenuItem(ViewIds.config_disable);
        host.step();
        assertEquals("Logs disabled", ShadowToast.getTextOfLatestToast());
        ArduinoUtils.logConnection("Connecting to Uno");
        // After disabling, a write is dropped. The 200 ms of looper time gives any late write a
        // chance to show up before the counts are checked.
        host.run(200);
        assertEquals(0, LogOpenHelper.getInstance(log).getAllLogs().size());
        assertEquals(List.of("No Logs."), rows(pager, "Connection"));
    }

    /**
     * One title per page, in the adapter's order.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    /** The messages the category's tab shows, after the user turns to it. */
    private List<String> rows(ViewPager pager, String category) {
        // The step lets the pager create and attach the fragment for the chosen page before its
        // list is read.
        pager.setCurrentItem(titles(pager).indexOf(category), false);
        host.step();
        LogTabsAdapter adapter = (LogTabsAdapter) pager.getAdapter();
        // The tab's list lives under section_label, and its items are LogEntry objects.
        ListView list = adapter.getFragmentByCategory(category).getView().findViewById(ViewIds.section_label);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((LogEntry) list.getAdapter().getItem(i)).getMessage());
        return rows;
    }
}
