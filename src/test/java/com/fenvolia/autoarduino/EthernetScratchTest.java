package com.fenvolia.autoarduino;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.fenvolia.autoarduino.activity.ActivityConfigConnection;
import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.activity.ActivityConfigReadPins;
import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.Board;
import com.fenvolia.autoarduino.hosts.EthernetBoard;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.common.tasker.TaskerPluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EthernetScratchTest {

    static Preference find(PreferenceGroup group, String screenTitle, String key) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (screenTitle == null && key.equals(p.getKey())) return p;
            if (p instanceof PreferenceGroup) {
                Preference found = find((PreferenceGroup) p, screenTitle != null && screenTitle.equals(String.valueOf(p.getTitle())) ? null : screenTitle, key);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void connectPinsRead() throws Exception {
        AndroidHost android = new AndroidHost();
        TaskerHost tasker = new TaskerHost(android);
        Board board = new Board();
        EthernetBoard ethernet = new EthernetBoard(board, 0, new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080));
        Device device = new Device();
        device.setId("127.0.0.1:" + ethernet.getPort());
        device.setName("Bench");
        device.setServiceType(ServiceConnectionCommand.ServiceType.Ethernet);
        DeviceDatabase.getInstance(android.getApp()).saveItem(device);

        ActivityConfigConnection screen = tasker.edit(ActivityConfigConnection.class, false, null).get();
        ListPreference devicePref = (ListPreference) find(screen.getPreferenceScreen(), null, "Device");
        android.waitFor(() -> devicePref.getEntries() != null && devicePref.getEntries().length > 0, 5000);
        devicePref.setValue(devicePref.getEntryValues()[0].toString());
        ((CheckBoxPreference) find(screen.getPreferenceScreen(), null, "Connect")).setChecked(true);
        screen.finishWithTaskerIntent();
        TaskerHost.Saved connect = tasker.saved(screen);
        System.out.println("BLURB: " + connect.blurb);
        TaskerHost.Result r = tasker.fire(connect.bundle, 40000);
        System.out.println("CONNECT RESULT: " + r + " board id " + board.getConnectionId());

        ActivityConfigPins pins = tasker.edit(ActivityConfigPins.class, false, null).get();
        ((ListPreference) find(pins.getPreferenceScreen(), "Digital Pins", "Pin3")).setValue("1");
        ((EditTextPreference) find(pins.getPreferenceScreen(), "Analog Pins", "Pin3")).setText("128");
        pins.finishWithTaskerIntent();
        TaskerHost.Saved pinsSaved = tasker.saved(pins);
        System.out.println("PINS BLURB: " + pinsSaved.blurb);
        r = tasker.fire(pinsSaved.bundle, 40000);
        System.out.println("PINS RESULT: " + r + " board " + board.getReceived());

        board.setAnalogInput(3, 512);
        ActivityConfigReadPins read = tasker.edit(ActivityConfigReadPins.class, false, null).get();
        ((CheckBoxPreference) find(read.getPreferenceScreen(), "Digital Pins", "Pin3")).setChecked(true);
        ((CheckBoxPreference) find(read.getPreferenceScreen(), "Analog Pins", "Pin3")).setChecked(true);
        read.finishWithTaskerIntent();
        TaskerHost.Saved readSaved = tasker.saved(read);
        System.out.println("READ BLURB: " + readSaved.blurb);
        r = tasker.fire(readSaved.bundle, 40000);
        System.out.println("READ RESULT: " + r);
        ethernet.stop();
    }
}
