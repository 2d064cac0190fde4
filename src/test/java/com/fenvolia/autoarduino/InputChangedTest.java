/*
 * Runs the Input Changed condition against a loopback Ethernet board: setUp saves that board, then
 * connects, disconnects and connects again through the Connection action, each time expecting
 * RESULT_OK (-1). watch configures the condition screen with pin and value sets and registers the
 * saved bundle with the Tasker host; push makes the board send a pin state and waits for one more
 * query result, returning the newest. tearDown shuts the Android host down before stopping the
 * board.
 */
package com.fenvolia.autoarduino;

import android.preference.MultiSelectListPreference;

import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.Board;
import com.fenvolia.autoarduino.hosts.EthernetBoard;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Input Changed event: a pin change that the board pushes fires the condition.
 */
@RunWith(RobolectricTestRunner.class)
public class InputChangedTest {
    private AndroidHost android;
    private TaskerHost tasker;
    private EthernetBoard ethernet;

    @Before
    public void setUp() throws Exception {
        android = new AndroidHost();
        tasker = new TaskerHost(android);
        // The saved device id points at the loopback address and the port the board reports.
        ethernet = new EthernetBoard(new Board(), 0, new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080));
        Fixtures.saveDevice(android.getApp(), ServiceType.Ethernet, "127.0.0.1:" + ethernet.getPort(), "Bench");
        // Connected after a disconnect, so the app's server must have let go of its port.
        connect(true);
        connect(false);
        connect(true);
    }

    /**
     * Asserting each call means a failed connect or disconnect stops setUp at once.
     */
    private void connect(boolean connect) {
        assertEquals(-1, Fixtures.connection(android, tasker, null, connect).code);
    }

    @After
    public void tearDown() {
        android.shutdown();
        ethernet.stop();
    }

    /**
     * Both multi-select lists are set directly by key before the screen saves, then the saved
     * bundle is handed to the host to watch.
     */
    private void watch(Set<String> pins, Set<String> values) {
        ActivityConfigInputChanged screen = tasker.edit(ActivityConfigInputChanged.class, true, null).get();
        ((MultiSelectListPreference) screen.findPreference("config_PinEventPin")).setValues(pins);
        ((MultiSelectListPreference) screen.findPreference("config_PinEventValue")).setValues(values);
        screen.finishWithTaskerIntent();
        tasker.watch(ActivityConfigInputChanged.class, tasker.saved(screen).bundle);
    }

    private TaskerHost.Result push(int pin, int state) {
        // The same result list is read again inside the wait, so it passes only once a result
        // newer than this push's starting count arrives.
        List<TaskerHost.Result> results = tasker.queryResults();
        int before = results.size();
        assertTrue(ethernet.push(pin, state));
        assertTrue(android.waitFor(() -> results.size() > before, 10000));
        return results.get(results.size() - 1);
    }

    @Test
    public void pushedChangeFiresTheEvent() {
        // Pin option 1 and value 1 are shown elsewhere as Pin 3 and High: a push of pin 3 at 1
        // satisfies it and fills %aapin and %aastate, and pin 3 going to 0 does not.
        watch(Set.of("1"), Set.of("1"));
        TaskerHost.Result high = push(3, 1);
        assertEquals(TaskerHost.SATISFIED, high.code);
        assertEquals("3", high.get("%aapin"));
        assertEquals("1", high.get("%aastate"));
        assertEquals(TaskerHost.UNSATISFIED, push(3, 0).code);
    }
}
