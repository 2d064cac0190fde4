/*
 * Drives the Ethernet connection service and the Pins and Read Pins actions end to end through
 * TaskerHost, against a Board reached through EthernetBoard on the loopback address. setUp saves a
 * device named Bench at the port EthernetBoard reports, so connection actions can find it;
 * tearDown shuts the host down and then stops the listener. The helpers build action bundles by
 * setting preferences on config screens through Fixtures, fire them with a 40-second wait, and
 * count result code -1 as success. The tests cover a full connect, write, read and disconnect
 * cycle, a fallback when the saved board is gone, and failures for a bad value and a closed port.
 */
package com.fenvolia.autoarduino;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.activity.ActivityConfigReadPins;
import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.Board;
import com.fenvolia.autoarduino.hosts.EthernetBoard;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.service.ServiceConnectionEthernet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Connection, Pins and Read Pins over Ethernet, fired through the Tasker stand-in against the
 * board stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EthernetTest {
    private AndroidHost android;
    private TaskerHost tasker;
    private Board board;
    private EthernetBoard ethernet;

    @Before
    public void setUp() throws Exception {
        android = new AndroidHost();
        tasker = new TaskerHost(android);
        board = new Board();
        ethernet = new EthernetBoard(board, 0, new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080));
        Fixtures.saveDevice(android.getApp(), ServiceType.Ethernet, "127.0.0.1:" + ethernet.getPort(), "Bench");
    }

    @After
    public void tearDown() {
        android.shutdown();
        ethernet.stop();
    }

    private TaskerHost.Result connection(boolean connect) {
        // No device name is given, so the choice of device is left to Fixtures.connection.
        return Fixtures.connection(android, tasker, null, connect);
    }

    private TaskerHost.Saved pins(Consumer<ActivityConfigPins> setInputs) {
        return Fixtures.configure(tasker, ActivityConfigPins.class, setInputs);
    }

    /**
     * Looks a preference up by sub-screen title and key and sets its list option as text.
     */
    private static void digital(PreferenceActivity screen, String pin, String option) {
        ((ListPreference) Fixtures.find(screen.getPreferenceScreen(), "Digital Pins", pin)).setValue(option);
    }

    /**
     * A null sub-screen, as with DirectCommand, looks in the top-level screen.
     */
    private static void text(PreferenceActivity screen, String subScreen, String key, String value) {
        ((EditTextPreference) Fixtures.find(screen.getPreferenceScreen(), subScreen, key)).setText(value);
    }

    private TaskerHost.Result fire(TaskerHost.Saved saved) {
        return tasker.fire(saved.bundle, 40000);
    }

    private static void ok(TaskerHost.Result result) {
        // The result's text becomes the assertion message, so a failed action shows what came
        // back.
        assertEquals(result.toString(), -1, result.code);
    }

    private Notification connectedNotification() {
        NotificationManager manager = (NotificationManager) android.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Matches by text; String.valueOf turns a missing text into "null", so equals is false
            // instead of throwing.
            if ("Arduino Connected through Ethernet".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT))))
                return notification;
        }
        return null;
    }

    @Test
    public void connectSetPinsReadAndDisconnect() {
        ok(connection(true));
        assertTrue(android.isRunning(ServiceConnectionEthernet.class));
        assertTrue(connectedNotification() != null);
        assertTrue(board.getConnectionId() != null);

        // Pin 4 with option "3" reads 1 after the first fire and 0 after the second, so that
        // option alternates the pin. The DirectCommand text also reaches the board, which the test
        // expects to leave digital pin 7 at 1.
        TaskerHost.Saved setPins = pins(screen -> {
            digital(screen, "Pin3", "1");
            digital(screen, "Pin4", "3");
            text(screen, "Analog Pins", "Pin3", "128");
            text(screen, null, "DirectCommand", "d7,1;");
        });
        ok(fire(setPins));
        assertEquals(1, board.getDigital(3));
        assertEquals(1, board.getDigital(4));
        assertEquals(128, board.getAnalogOutput(3));
        assertEquals(1, board.getDigital(7));
        ok(fire(setPins));
        assertEquals(0, board.getDigital(4));

        // The analog input is set on the board before reading, and the read values come back as
        // the variables %pin3d and %pin3a, as strings.
        board.setAnalogInput(3, 512);
        TaskerHost.Saved readPins = Fixtures.configure(tasker, ActivityConfigReadPins.class, screen -> {
            ((CheckBoxPreference) Fixtures.find(screen.getPreferenceScreen(), "Digital Pins", "Pin3")).setChecked(true);
            ((CheckBoxPreference) Fixtures.find(screen.getPreferenceScreen(), "Analog Pins", "Pin3")).setChecked(true);
        });
        TaskerHost.Result read = fire(readPins);
        ok(read);
        assertEquals("1", read.get("%pin3d"));
        assertEquals("512", read.get("%pin3a"));

        // After disconnecting, the service and its notification must be gone, and both saved
        // actions must fail with an error message instead of reconnecting.
        ok(connection(false));
        assertFalse(android.isRunning(ServiceConnectionEthernet.class));
        assertEquals(null, connectedNotification());
        assertEquals("Arduino not connected", fire(setPins).get("%errmsg"));
        assertEquals("Arduino not connected", fire(readPins).get("%errmsg"));
    }

    @Test
    public void anActionOnADeletedBoardConnectsTheFirstBoard() {
        // Old points at port 1, not the listener. An action is saved for it and then the device is
        // deleted; firing still succeeds and starts the service, which the test name attributes to
        // falling back to the first saved board.
        Device old = Fixtures.saveDevice(android.getApp(), ServiceType.Ethernet, "127.0.0.1:1", "Old");
        TaskerHost.Saved onOld = Fixtures.connectionAction(android, tasker, "Old", true);
        DeviceDatabase.getInstance(android.getApp()).deleteItem(old);
        ok(fire(onOld));
        assertTrue(android.isRunning(ServiceConnectionEthernet.class));
        ok(connection(false));
    }

    @Test
    public void outOfRangeValueAndSilentAddressFail() {
        ok(connection(true));
        // 300 is rejected with an error message while 128 was accepted earlier, and the board's
        // value stays 0, so nothing reaches the board.
        TaskerHost.Result tooHigh = fire(pins(screen -> text(screen, "Analog Pins", "Pin3", "300")));
        assertEquals("Invalid value for pin: 300", tooHigh.get("%errmsg"));
        assertEquals(0, board.getAnalogOutput(3));
        ok(connection(false));

        // With the listener stopped, connecting must fail with the socket's "Connection refused"
        // text and leave no service running.
        ethernet.stop();
        TaskerHost.Result refused = connection(true);
        assertTrue(refused.get("%errmsg"), refused.get("%errmsg").contains("Connection refused"));
        assertFalse(android.isRunning(ServiceConnectionEthernet.class));
    }
}
