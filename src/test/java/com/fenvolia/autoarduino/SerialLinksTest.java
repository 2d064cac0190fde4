/*
 * Carries the same write-and-read round trip over USB and over Bluetooth to a Board, after first
 * hitting each link's setup error. The USB test adds a device without permission, follows the
 * error notification to the permission screen, grants permission by broadcast, then sees the open
 * fail while the physicaloid.port property is unset before pointing it at a SerialBoard socket.
 * The Bluetooth test bonds one address, wires its RFCOMM socket streams to a SerialBoard and
 * checks that an unbonded saved device is refused. Both end in one helper that connects, writes
 * pin 3, reads it back and disconnects, checking the link's service runs only while connected.
 */
package com.fenvolia.autoarduino;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.activity.ActivityConfigReadPins;
import com.fenvolia.autoarduino.activity.ActivityMain;
import com.fenvolia.autoarduino.activity.ActivityUSBPermissions;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.Board;
import com.fenvolia.autoarduino.hosts.SerialBoard;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionBluetooth;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.service.ServiceConnectionUSB;
import com.fenvolia.common.tasker.TaskerPluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SerialLinksTest {
    private final AndroidHost android = new AndroidHost();
    private final TaskerHost tasker = new TaskerHost(android);
    private final Application app = android.getApp();
    private final Board board = new Board();

    @Test
    public void usbAsksForPermissionThenConnectsWritesAndReads() throws Exception {
        // The device gets a path by field so the USB manager can list it.
        UsbDevice usb = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(usb, "mName", "/dev/bus/usb/001/002");
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Added without permission, so the first connect fails with the permission message.
        shadowOf(usbManager).addOrUpdateUsbDevice(usb, false);
        Fixtures.saveDevice(app, ServiceType.USB, "usb", "Uno");

        assertEquals("Touch here to fix: No permission to connect to Arduino through USB", connection("Uno", true).get("%errmsg"));
        // Sending the first notification's content intent acts as the user touching it.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
        assertEquals(ActivityUSBPermissions.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Clicking the main list's item at position 1 starts the permission screen that is built
        // next.
        main.getListView().performItemClick(null, 1, 0);
        Activity permissions = Robolectric.buildActivity(ActivityUSBPermissions.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The user says yes in the system's dialog.
        shadowOf(usbManager).addOrUpdateUsbDevice(usb, true);
        // The grant arrives as the app's USB_PERMISSION broadcast with the granted extra; after a
        // step the permission screen must finish.
        app.sendBroadcast(new Intent("com.fenvolia.autoarduino.USB_PERMISSION").putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        android.step();
        assertTrue(permissions.isFinishing());

        // Nothing answers on the board's port yet: the board can't be opened.
        System.clearProperty("physicaloid.port");
        assertEquals("Couldn't open USB connection to Arduino", connection("Uno", true).get("%errmsg"));
        SerialBoard serial = SerialBoard.overSocket(board);
        // The USB link is pointed at the SerialBoard through this property, set only after the
        // open failure was seen.
        System.setProperty("physicaloid.port", String.valueOf(serial.getPort()));
        pinsAndReadThroughTheLink("Uno", ServiceConnectionUSB.class);
        // Cleared so the property does not carry into later tests in the same JVM.
        System.clearProperty("physicaloid.port");
        serial.stop();
    }

    @Test
    public void bluetoothConnectsToABondedBoardWritesAndReads() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Set.of(bonded));
        ShadowBluetoothSocket socket = shadowOf(bonded.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")));
        // The socket's output sink and input feeder are given to the SerialBoard, so bytes over
        // this socket reach the board.
        SerialBoard.overStreams(board, socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        Fixtures.saveDevice(app, ServiceType.Bluetooth, "00:11:22:33:44:55", "HC-05");
        // Not in the bonded set, so connecting to it gives the not-paired error.
        Fixtures.saveDevice(app, ServiceType.Bluetooth, "66:77:88:99:AA:BB", "Stranger");

        assertEquals("BT Device not paired with your Android device", connection("Stranger", true).get("%errmsg"));
        pinsAndReadThroughTheLink("HC-05", ServiceConnectionBluetooth.class);
    }

    /**
     * Connects, sets pin 3 high, reads pin 3 after the board changed it, and disconnects.
     */
    private void pinsAndReadThroughTheLink(String device, Class<? extends Service> service) {
        // Failures come back with %errmsg set, as the setup checks show, so RESULT_OK here means
        // the link opened.
        assertEquals(Activity.RESULT_OK, connection(device, true).code);
        assertTrue(android.isRunning(service));
        assertEquals(Activity.RESULT_OK, pins().code);
        // Waits for d3,1 to appear among the board's received commands.
        assertTrue(android.waitFor(() -> board.getReceived().contains("d3,1"), 5000));
        // The board sets pin 3 low after the write, so reading 0 shows the value came from the
        // board and not from the last write.
        board.setDigital(3, 0);
        assertEquals("0", readPin3().get("%pin3d"));
        assertEquals(Activity.RESULT_OK, connection(device, false).code);
        // After disconnect the link's service must have stopped.
        assertFalse(android.isRunning(service));
    }

    private TaskerHost.Result connection(String device, boolean connect) {
        return Fixtures.connection(android, tasker, device, connect);
    }

    private TaskerHost.Result pins() {
        ActivityConfigPins screen = tasker.edit(ActivityConfigPins.class, false, null).get();
        ((ListPreference) Fixtures.find(screen.getPreferenceScreen(), "Digital Pins", "Pin3")).setValue("1");
        return save(screen);
    }

    private TaskerHost.Result readPin3() {
        ActivityConfigReadPins screen = tasker.edit(ActivityConfigReadPins.class, false, null).get();
        ((CheckBoxPreference) Fixtures.find(screen.getPreferenceScreen(), "Digital Pins", "Pin3")).setChecked(true);
        return save(screen);
    }

    /**
     * Finishing the screen is what saves the bundle; it is then fired with the 40000 limit used
     * across these tests.
     */
    private TaskerHost.Result save(TaskerPluginActivity<?> screen) {
        screen.finishWithTaskerIntent();
        return tasker.fire(tasker.saved(screen).bundle, 40000);
    }
}
