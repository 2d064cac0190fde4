/*
 * Builds ActivityMain through its full lifecycle and checks the titles of its top-level
 * preferences, in order, against a fixed list; adding, removing or reordering a main-screen entry
 * breaks this test.
 */
package com.fenvolia.autoarduino;

import android.preference.PreferenceScreen;

import com.fenvolia.autoarduino.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void mainScreenShowsItsEntries() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        PreferenceScreen screen = main.getPreferenceScreen();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++)
            titles.add(screen.getPreference(i).getTitle().toString());
        // List equality is order-sensitive, so the position of each entry is checked too.
        assertEquals(List.of("Arduinos", "USB Permission", "Log", "Get Full Version", "Start Trial", "FAQ", "Getting Started"), titles);
    }
}
