/*
 * Tests the receiver the hub addresses by name, and the launcher activity. sendFromHub delivers
 * each intent straight to that receiver and then drains the main looper, so its work is done
 * before anything is asserted. The tests check that the enable/disable extra switches
 * ActivityLaunchApp's component state, that a compatibility query gets exactly one reply naming
 * this package with the unlocked flag false, and that opening the launcher entry starts
 * ActivityMain.
 */
package com.fenvolia.autoarduino;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fenvolia.autoapps.ActivityLaunchApp;
import com.fenvolia.autoarduino.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The companion hub's broadcasts to the app, and the launcher entry the hub can hide.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAppsReceiverTest {
    private static final String PREFIX = "com.fenvolia.autoapps.";
    private final Application app = RuntimeEnvironment.getApplication();

    private void sendFromHub(Intent intent) {
        // The explicit component is built from PREFIX and the receiver's class name, so the
        // broadcast goes to that receiver alone and needs no intent-filter match.
        app.sendBroadcast(intent.setComponent(new ComponentName(app, PREFIX + "BroadcastReceiverAutoApps")));
        // Runs the queued main-thread work, which includes the receiver's onReceive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hubHidesAndShowsTheLauncherEntry() {
        ComponentName launcher = new ComponentName(app, ActivityLaunchApp.class);
        sendFromHub(new Intent(PREFIX + "ACTION_ENABLE_DISABLE_APP").putExtra(PREFIX + "EXTRA_ENABLE_DISABLE", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        sendFromHub(new Intent(PREFIX + "ACTION_ENABLE_DISABLE_APP").putExtra(PREFIX + "EXTRA_ENABLE_DISABLE", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void hubLearnsTheAppIsLocked() {
        sendFromHub(new Intent(PREFIX + "ACTION_QUERY_COMPATIBILITY"));
        List<Intent> responses = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if ((PREFIX + "ACTION_RESPONSE_COMPATIBILITY").equals(sent.getAction())) responses.add(sent);
        assertEquals(1, responses.size());
        assertEquals(app.getPackageName(), responses.get(0).getStringExtra(PREFIX + "EXTRA_PACKAGE_NAME"));
        // The default is true, so a reply missing the extra fails the check.
        assertEquals(false, responses.get(0).getBooleanExtra(PREFIX + "EXTRA_IS_UNLOCKED", true));
    }

    @Test
    public void launcherEntryOpensTheMainScreen() {
        ActivityLaunchApp launch = Robolectric.buildActivity(ActivityLaunchApp.class).setup().get();
        assertEquals(ActivityMain.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
