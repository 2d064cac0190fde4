/*
 * Checks three user-facing pieces without network access: the help dialog opened from a screen's
 * menu, the colour input that needs an outside picker app, and the lite version's ad banner and ad
 * list. Shared helpers open help through the menu item and return the showing InfoDialog, close it
 * with its OK button, and wait for an alert with a given message. Screens come either from the
 * Tasker host's edit call or straight from Robolectric.
 */
package com.fenvolia.autoarduino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.activity.ActivityConfigSetting;
import com.fenvolia.autoarduino.devices.ActivityDevices;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.dialogs.AdDialog;
import com.fenvolia.common.dialogs.InfoDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help, the RGB colour prompt and the lite version's ads, with no network and no picker app.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpColorAdsTest {
    /**
     * Field initialisers run in order, so android must come before the Tasker host that is built
     * on it.
     */
    private final AndroidHost android = new AndroidHost();
    private final TaskerHost tasker = new TaskerHost(android);

    /**
     * Fails right here if the menu item showed anything other than a showing InfoDialog.
     */
    private Dialog openHelp(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.config_help);
        android.step();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof InfoDialog && help.isShowing());
        return help;
    }

    /**
     * After OK and a step the dialog must no longer be showing.
     */
    private void pressOk(Dialog help) {
        help.findViewById(R.id.buttonOk).performClick();
        android.step();
        assertFalse(help.isShowing());
    }

    /**
     * Matches on the exact message, failing with that message named; the dialog is read again
     * after the wait, so the one returned is the latest at that moment.
     */
    private AlertDialog alert(final String message) {
        assertTrue("no dialog " + message, android.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        }, 5000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The first child of the content root's first child, which the tests expect to be an AdView on
     * lite screens.
     */
    private static View topOfContent(Activity screen) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void helpShowsWhatItHasOfflineAndOkClosesIt() {
        // Help text is kept in Prefs under the activity's full class name; storing it first gives
        // the Pins help something to show offline.
        Prefs.putString(android.getApp(), ActivityConfigPins.class.getName(), "<p>Pins help</p>");
        Dialog help = openHelp(tasker.edit(ActivityConfigPins.class, false, null).get());
        assertEquals("<p>Pins help</p>", shadowOf((WebView) help.findViewById(R.id.webViewInfo)).getLastLoadData().data);
        pressOk(help);

        // Nothing is stored for the devices screen, so its WebView gets no load data, yet the
        // dialog still opens and closes.
        help = openHelp(Robolectric.buildActivity(ActivityDevices.class).setup().get());
        assertNull(shadowOf((WebView) help.findViewById(R.id.webViewInfo)).getLastLoadData());
        pressOk(help);
    }

    @Test
    public void colourInputWithoutPickerOffersTheDownload() {
        ActivityConfigPins screen = tasker.edit(ActivityConfigPins.class, false, null).get();
        EditTextPreference colour = (EditTextPreference) Fixtures.find(screen.getPreferenceScreen(), "RGB LED", "RgbColor");
        // No app answers the pick intent; below, the store answers its page.
        shadowOf(android.getApp()).checkActivities(true);
        // The colour input is clicked with a null screen and answers with a prompt to pick a
        // colour.
        colour.performClick(null);
        alert("Pick color?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog download = alert("You don't have a supported color picker installed.\n\nDownload one now?");
        assertEquals("Can't Pick color", String.valueOf(shadowOf(download).getTitle()));
        // Checking is turned off before confirming, so the store intent can start and be captured
        // rather than fail to resolve.
        shadowOf(android.getApp()).checkActivities(false);
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.step();
        assertEquals("market://details?id=org.openintents.colorpicker", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void liteScreensShowTheBannerAndTheAdListBeforeTheUnlockPrompt() {
        // Both config screens, opened in the lite state, carry a banner at the top of their
        // content.
        assertTrue(topOfContent(tasker.edit(ActivityConfigPins.class, false, null).get()) instanceof AdView);
        ActivityConfigSetting screen = tasker.edit(ActivityConfigSetting.class, false, null).get();
        assertTrue(topOfContent(screen) instanceof AdView);
        // The ad dialog is reached through the screen's field and must already be showing when the
        // screen opens.
        AdDialog ads = screen.dialogAds;
        assertTrue(ads.isShowing());
        // The built-in list: the fetch of the current one fails offline.
        ListView list = ads.findViewById(R.id.listViewAds);
        // Two entries in the built-in list; clicking the first starts its store page.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("market://details?id=com.fenvolia.autoremote", shadowOf(screen).getNextStartedActivity().getDataString());
        // The unlock prompt appears only after the ad list is closed with OK.
        ads.findViewById(R.id.buttonOk).performClick();
        assertEquals("Unlock", String.valueOf(shadowOf(alert("Unlock app now?")).getTitle()));
    }
}
