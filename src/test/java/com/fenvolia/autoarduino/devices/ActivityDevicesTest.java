/*
 * Drives the saved boards screen through its menu, its type, name and confirm dialogs, and its row
 * context menu as a user would, then reads the list rows it shows. Every helper that acts on a
 * dialog first waits for it by title or message, and then lets the host take one step, so the
 * screen's answer has run before the next lookup. Each test gets a fresh controller and screen,
 * because JUnit builds a new instance per test.
 */
package com.fenvolia.autoarduino.devices;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolia.autoarduino.Fixtures;
import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.common.dialogs.ConfirmDialogs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved boards screen as a user runs it: its blocking dialogs wait on worker threads while the
 * host turns the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDevicesTest {
    /**
     * Every wait and step in this class goes through this host, which turns the main looper while
     * it polls.
     */
    final AndroidHost android = new AndroidHost();
    /**
     * Kept beside the screen so the backup test can drive the same activity through its lifecycle.
     */
    final ActivityController<ActivityDevices> controller = Robolectric.buildActivity(ActivityDevices.class);
    ActivityDevices screen;

    @Before
    public void open() {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // menu and list exist before a test clicks them.
        screen = controller.setup().get();
    }

    /**
     * Some prompts carry their text as the title and others as the message, so either may match.
     * After 5000 ms with no match the assertion fails with "no dialog " and the text. The dialog
     * returned is read again after the wait.
     */
    AlertDialog dialog(String text) {
        assertTrue("no dialog " + text, android.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing title or message into "null", so the comparison never
            // meets a null.
            return d != null && d.isShowing() && (text.equals(String.valueOf(shadowOf(d).getTitle())) || text.equals(String.valueOf(shadowOf(d).getMessage())));
        }, 5000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The step lets the button's listener and anything it posts run before the caller looks for
     * the next dialog.
     */
    void press(String dialogText, int button) {
        dialog(dialogText).getButton(button).performClick();
        android.step();
    }

    /**
     * Items are matched by their string form, and each match is clicked. If no label matches,
     * nothing is clicked but the host still steps.
     */
    void pick(AlertDialog d, String label) {
        ListAdapter items = d.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++)
            if (label.equals(String.valueOf(items.getItem(i)))) shadowOf(d).clickOnItem(i);
        android.step();
    }

    /**
     * The dialog's custom view must be an EditText, or the cast fails. After the text is set, OK
     * is pressed through press, so the next dialog is waited for as usual.
     */
    void type(String dialogText, String input) {
        ((EditText) shadowOf(dialog(dialogText)).getView()).setText(input);
        press(dialogText, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The type is picked by its label in the "Device Type" list, for example "Ethernet",
     * "Bluetooth" or "USB".
     */
    void add(String type) {
        shadowOf(screen).clickMenuItem(R.id.config_add);
        pick(dialog("Device Type"), type);
    }

    /**
     * Only rows that are laid out count as children. The context menu opens as an alert dialog,
     * and its action is picked by label. If no row has the name, the latest dialog is used anyway.
     */
    void longPress(String name, String action) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getChildCount(); i++)
            if (((DeviceItemView) list.getChildAt(i)).getItem().getName().equals(name)) list.showContextMenuForChild(list.getChildAt(i));
        pick(ShadowAlertDialog.getLatestAlertDialog(), action);
    }

    List<String> rows() {
        ListView list = screen.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.textViewName)).getText() + " | " + ((TextView) row.findViewById(R.id.textViewDescription)).getText());
        }
        return rows;
    }

    void assertRows(String... expected) {
        // The wait's result is ignored. The assertEquals that follows fails with both lists shown
        // when they still differ after 5 s. With no arguments, an empty list is expected.
        android.waitFor(() -> rows().equals(List.of(expected)), 5000);
        assertEquals(List.of(expected), rows());
    }

    @Test
    public void addEditDeleteBackUpAndRestoreAnEthernetBoard() {
        add("Ethernet");
        // An empty address ends the add. After 300 ms of looper time, the last dialog shown is
        // closed.
        type("Enter IP address for your Arduino", "");
        android.run(300);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        add("Ethernet");
        // The address, port and name prompts follow one another, and the row's description
        // combines the first two as "Ethernet - address:port".
        type("Enter IP address for your Arduino", "127.0.0.1");
        type("Enter port for your Arduino", "8081");
        type("What do you want to name this device?", "Bench");
        assertRows("Bench | Ethernet - 127.0.0.1:8081");
        longPress("Bench", "Rename");
        type("Enter new name for Arduino Bench", "Bench 2");
        assertRows("Bench 2 | Ethernet - 127.0.0.1:8081");
        // Editing the address and the port separately both show in the same row.
        longPress("Bench 2", "Change IP Address");
        type("Change Bench 2's IP Address", "localhost");
        longPress("Bench 2", "Change Port");
        type("Change Bench 2's Port", "8082");
        assertRows("Bench 2 | Ethernet - localhost:8082");

        shadowOf(screen).clickMenuItem(R.id.config_backup_restore);
        // OK on this prompt writes devices.db in the AutoArduino folder of external storage.
        press("Backing up", DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AutoArduino/devices.db").exists());
        longPress("Bench 2", "Delete");
        press("Deleting", DialogInterface.BUTTON_POSITIVE);
        assertRows();
        shadowOf(screen).clickMenuItem(R.id.config_backup_restore);
        // The same menu item now shows a different prompt. Its negative button restores the row
        // deleted above from the file just written.
        press("Manage Arduinos", DialogInterface.BUTTON_NEGATIVE);
        assertRows("Bench 2 | Ethernet - localhost:8082");
        // A full stop and restart of the screen still shows the restored row.
        controller.pause().stop().restart().start().resume();
        assertRows("Bench 2 | Ethernet - localhost:8082");
    }

    @Test
    public void addABluetoothBoardAfterEnablingTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts off, with no paired devices.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        add("Bluetooth");
        // Choosing Bluetooth asks the system to turn the adapter on through an activity started
        // for a result. The wait lets the choice be handled first.
        assertTrue(android.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The adapter is turned on before RESULT_OK is delivered, so the screen finds it enabled.
        // With no paired devices, it shows the toast below.
        shadowOf(adapter).setEnabled(true);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        String pairFirst = "No BT devices found. Please pair your Arduino with your device first";
        assertTrue(android.waitFor(() -> pairFirst.equals(ShadowToast.getTextOfLatestToast()), 5000));

        // One paired board, offered in the chooser by its name, HC-05.
        BluetoothDevice board = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(board).setName("HC-05");
        shadowOf(adapter).setBondedDevices(Set.of(board));
        add("Bluetooth");
        pick(dialog("Choose BT Device"), "HC-05");
        type("What do you want to name this device?", "Desk");
        // A Bluetooth row's description is only "Bluetooth", with no address.
        assertRows("Desk | Bluetooth");
    }

    @Test
    public void bluetoothOnAPhoneWithoutItSaysSo() {
        // With no adapter at all, the screen shows a toast instead of asking to turn Bluetooth on.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        add("Bluetooth");
        assertTrue(android.waitFor(() -> "No Bluetooth on this device".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void addAUsbBoardOnceOneIsAttached() {
        add("USB");
        // With nothing attached, the screen says so, and OK closes the prompt.
        press("No USB device found", DialogInterface.BUTTON_POSITIVE);
        // UsbDevice gets no public constructor here, so the instance is made by Robolectric and
        // its name is set by reflection. It is then attached with permission already granted.
        UsbDevice board = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(board, "mName", "/dev/bus/usb/001/002");
        shadowOf(screen.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(board, true);
        add("USB");
        // With one board attached, the name prompt comes straight after the type.
        type("What do you want to name this device?", "USB");
        assertRows("USB | USB");
    }

    @Test
    public void saveItemInsertsANewIdAndUpdatesAKnownOne() {
        Fixtures.saveDevice(screen, ServiceType.Ethernet, "127.0.0.1:8081", "Bench");
        // The second save of the same Ethernet address ends as a single row named Bench 2. The USB
        // save adds a second row.
        Fixtures.saveDevice(screen, ServiceType.Ethernet, "127.0.0.1:8081", "Bench 2");
        Fixtures.saveDevice(screen, ServiceType.USB, "usb", "USB");
        // Makes the list read again what the saves stored.
        screen.reload();
        assertRows("Bench 2 | Ethernet - 127.0.0.1:8081", "USB | USB");
    }

    @Test
    public void backingOutOfAConfirmAnswersNo() throws Exception {
        // confirmBlocking holds its thread until the dialog is answered, so it runs on a worker
        // while this thread cancels the dialog.
        FutureTask<Boolean> answer = new FutureTask<>(() -> ConfirmDialogs.confirmBlocking(screen, "Deleting", "Sure?"));
        new Thread(answer).start();
        dialog("Deleting").cancel();
        // The host turns the looper while waiting, so the cancel listener runs and releases the
        // worker with false.
        assertTrue(android.waitFor(answer::isDone, 5000));
        assertFalse(answer.get());
    }
}
