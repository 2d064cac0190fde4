/*
 * Drives the main screen under Robolectric as a user who has bought nothing, by clicking its
 * top-level entries by title and checking the dialogs, toasts and started intents that follow. The
 * click helper steps the host after the click and hands back the next activity the screen started,
 * so each test reads one outcome per click. The buy flow is built as its own activity from that
 * intent; the trial flow is followed through successive alert dialogs; the help links are checked
 * against the FAQ page resource.
 */
package com.fenvolia.autoarduino;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceScreen;

import com.fenvolia.autoarduino.activity.ActivityMain;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.billing.ActivityBuyFullVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's full-version entries with Google Play billing and games as for a user who
 * bought nothing and is not signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class FullVersionScreensTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host and a
     * freshly set-up main screen.
     */
    private final AndroidHost android = new AndroidHost();
    private final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();

    /**
     * Only the root screen is searched, not sub-screens; if no title matches, nothing is clicked
     * and the result is whatever started activity is still queued, possibly null.
     */
    private Intent click(String title) {
        PreferenceScreen screen = main.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++)
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle())))
                screen.getPreference(i).performClick(screen);
        // Stepping before reading lets the work the click posted run first.
        android.step();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Null when no alert has been shown yet, so callers can compare titles without a null check.
     */
    private static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void buyingFailsAndTheAppStaysLite() {
        // The buy screen is built from the intent the click started, as the system would launch
        // it.
        ActivityBuyFullVersion buy = Robolectric.buildActivity(ActivityBuyFullVersion.class, click("Get Full Version")).setup().get();
        android.step();
        assertEquals("Checking purchase...", String.valueOf(shadowOf(ShadowDialog.getShownDialogs().get(0)).getTitle()));
        assertEquals("Purchase not successful... Billing unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        // A failed purchase must leave the app in lite mode.
        assertTrue(ArduinoUtils.isLiteVersion(main));
    }

    @Test
    public void trialNeedsSignIn() {
        click("Start Trial");
        assertEquals("Starting Trial", latestDialogTitle());
        // The sign-in prompt comes after the confirm, so its title is waited for rather than read
        // at once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.waitFor(() -> "Not Signed In".equals(latestDialogTitle()), 10000);
        assertEquals("Not Signed In", latestDialogTitle());
    }

    @Test
    public void faqAndGettingStartedOpenTheirPages() {
        Intent faq = click("FAQ");
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(main.getString(R.string.faq_page), faq.getDataString());
        Intent gettingStarted = click("Getting Started");
        assertEquals(Intent.ACTION_VIEW, gettingStarted.getAction());
        // Getting Started opens the same FAQ page at its gettingstarted anchor.
        assertEquals(main.getString(R.string.faq_page) + "#gettingstarted", gettingStarted.getDataString());
    }
}
