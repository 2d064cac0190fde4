/*
 * Fires the same pin actions at a loopback Ethernet board in the lite state and in the paid state
 * and compares the commands the board received. Each test starts with the board saved as Bench and
 * connected in the @Before method, and ends disconnected in @After. editPins builds one Pins
 * action touching digital, analog, RGB and stepper inputs; fire returns only the commands that
 * arrived during one firing. With PaidBilling installed as a Robolectric shadow every command
 * reaches the board and the full-version notification is posted; without it, part of the action is
 * dropped and the lite notification appears.
 */
package com.fenvolia.autoarduino;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.activity.ActivityConfigReadPins;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.Board;
import com.fenvolia.autoarduino.hosts.EthernetBoard;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.common.billing.InAppBillingHelper;
import com.fenvolia.common.billing.InAppInventory;
import com.fenvolia.common.billing.InAppResult;
import com.fenvolia.common.billing.InventoryFinishedListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lite limits as a user meets them through Tasker, and every pin once Google Play billing
 * (set to paid here, by test code alone) holds the "full" item.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteVersionTest {
    private final AndroidHost android = new AndroidHost();
    private final TaskerHost tasker = new TaskerHost(android);
    private final Board board = new Board();
    private EthernetBoard ethernet;

    /**
     * Google Play billing for a user who bought the full version.
     */
    @Implements(InAppBillingHelper.class)
    public static class PaidBilling {
        /**
         * Answers the inventory query at once with result 0 and an inventory holding only the full
         * item.
         */
        @Implementation
        protected void queryInventoryAsync(InventoryFinishedListener listener) {
            listener.onQueryInventoryFinished(new InAppResult(0, "Inventory refreshed"), new InAppInventory(Collections.singleton("full")));
        }
    }

    @Before
    public void connect() throws Exception {
        ethernet = new EthernetBoard(board, 0, new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080));
        Fixtures.saveDevice(android.getApp(), ServiceType.Ethernet, "127.0.0.1:" + ethernet.getPort(), "Bench");
        // Chosen by the name Bench, not by the first-board default.
        Fixtures.connection(android, tasker, "Bench", true);
    }

    @After
    public void disconnect() {
        // The app disconnects before the board is stopped.
        Fixtures.connection(android, tasker, "Bench", false);
        ethernet.stop();
    }


    /**
     * Pins, with digital pins 3, 4 and 13 set HIGH, analog pins 3 and 5 set, an RGB LED on pins
     * 9, 10 and 11 set to #ff8000 (lowercase, as a user may type it), and a stepper on pins 8 to 11.
     */
    private Bundle editPins() {
        // Values are set through the screen's preferences, found by sub-screen title and key, as a
        // user would set them.
        ActivityConfigPins pins = tasker.edit(ActivityConfigPins.class, false, null).get();
        // Digital value 1 is the option whose entry reads Set to HIGH.
        for (String pin : new String[]{"Pin3", "Pin4", "Pin13"})
            ((ListPreference) Fixtures.find(pins.getPreferenceScreen(), "Digital Pins", pin)).setValue("1");
        String[][] texts = {{"Analog Pins", "Pin3", "128"}, {"Analog Pins", "Pin5", "200"},
                {"RGB LED", "RPin", "9"}, {"RGB LED", "GPin", "10"}, {"RGB LED", "BPin", "11"}, {"RGB LED", "RgbColor", "#ff8000"},
                {"Stepper Motor", "StepperPin1", "8"}, {"Stepper Motor", "StepperPin2", "9"}, {"Stepper Motor", "StepperPin3", "10"},
                {"Stepper Motor", "StepperPin4", "11"}, {"Stepper Motor", "StepperSteps", "200"}, {"Stepper Motor", "StepperSpeed", "60"},
                {"Stepper Motor", "StepperStepsToTake", "100"}};
        for (String[] text : texts)
            ((EditTextPreference) Fixtures.find(pins.getPreferenceScreen(), text[0], text[1])).setText(text[2]);
        pins.finishWithTaskerIntent();
        return tasker.saved(pins).bundle;
    }

    /**
     * The commands the board got from firing the action.
     */
    private List<String> fire(Bundle action) {
        // Only the part of the received list added after this size belongs to this firing.
        int before = board.getReceived().size();
        tasker.fire(action, 40000);
        return board.getReceived().subList(before, board.getReceived().size());
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) android.getApp().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        return titles;
    }

    @Test
    public void liteActsOnPinThreeOnlyAndSaysSo() {
        // Lite: of the whole edit only d3, d4 and analog 3 arrive; pin 13, analog 5, the RGB LED
        // and the stepper are dropped.
        assertEquals(List.of("d3,1", "d4,1", "a3,128"), fire(editPins()));
        assertTrue(notificationTitles().contains("AutoArduino Lite"));

        ActivityConfigReadPins read = tasker.edit(ActivityConfigReadPins.class, false, null).get();
        ((CheckBoxPreference) Fixtures.find(read.getPreferenceScreen(), "Digital Pins", "Pin3")).setChecked(true);
        ((CheckBoxPreference) Fixtures.find(read.getPreferenceScreen(), "Digital Pins", "Pin4")).setChecked(true);
        read.finishWithTaskerIntent();
        // Pins 3 and 4 are both ticked, yet only r3 is sent.
        assertEquals(List.of("r3"), fire(tasker.saved(read).bundle));

        ActivityConfigInputChanged event = tasker.edit(ActivityConfigInputChanged.class, true, null).get();
        // The condition is saved with its default selection.
        event.finishWithTaskerIntent();
        tasker.watch(ActivityConfigInputChanged.class, tasker.saved(event).bundle);
        // Pin 5 gives an unsatisfied result and pin 3 a satisfied one; each wait counts results so
        // the second push is made only after the first is answered.
        ethernet.push(5, 1);
        android.waitFor(() -> tasker.queryResults().size() == 1, 40000);
        ethernet.push(3, 1);
        android.waitFor(() -> tasker.queryResults().size() == 2, 40000);
        assertEquals(TaskerHost.UNSATISFIED, tasker.queryResults().get(0).code);
        assertEquals(TaskerHost.SATISFIED, tasker.queryResults().get(1).code);
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.fenvolia.common.billing")
    public void paidActsOnEveryPin() {
        Bundle pins = editPins();
        // The edit screens cached the hub's lite answer, which is asked again only after 10 s. The
        // cache compares local times, and Robolectric's clock starts at the epoch: move on days.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        // #ff8000 splits into red ff = 255, green 80 = 128 and blue 00 = 0 on pins 9, 10 and 11;
        // the stepper line carries pins 8 to 11, then 200 steps, speed 60 and 100 steps to take.
        assertEquals(List.of("d3,1", "d4,1", "d13,1", "a3,128", "a5,200", "a9,255", "a10,128", "a11,0", "m8,9,10,11,200,60,100"), fire(pins));
        assertTrue(notificationTitles().contains("Full version unlocked!"));
        assertFalse(notificationTitles().contains("AutoArduino Lite"));

        // A known analog value on the board gives the read below something to return.
        board.setAnalogInput(5, 700);
        ActivityConfigReadPins read = tasker.edit(ActivityConfigReadPins.class, false, null).get();
        for (String[] pin : new String[][]{{"Digital Pins", "Pin12"}, {"Digital Pins", "Pin3"}, {"Analog Pins", "Pin5"}})
            ((CheckBoxPreference) Fixtures.find(read.getPreferenceScreen(), pin[0], pin[1])).setChecked(true);
        read.finishWithTaskerIntent();
        TaskerHost.Result values = tasker.fire(tasker.saved(read).bundle, 40000);
        // Pin 12 was never set and reads 0, pin 3 reads 1 from the earlier d3,1, and analog 5
        // reads 700; digital results end in d and analog ones in a.
        assertEquals(List.of("0", "1", "700"), List.of(values.get("%pin12d"), values.get("%pin3d"), values.get("%pin5a")));
    }
}
