/*
 * The start: Robolectric plays Android, the host of the app. It starts the board stand-in (its
 * Ethernet face on the loopback port of the system property "board.port", 8081 unless given),
 * opens the app from its launcher entry as a user does, and prints what the main screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
package com.fenvolia.autoarduino.hosts;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AndroidHost android = new AndroidHost();
        Board board = new Board();
        EthernetBoard ethernet = new EthernetBoard(board, Integer.getInteger("board.port", 8081), new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080));
        System.out.println("Board stand-in: Ethernet on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + ethernet.getPort());

        Intent launcher = android.getApp().getPackageManager().getLaunchIntentForPackage(android.getApp().getPackageName());
        Activity entry = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent mainIntent = shadowOf(entry).getNextStartedActivity();
        PreferenceActivity main = Robolectric.buildActivity(Class.forName(mainIntent.getComponent().getClassName()).asSubclass(PreferenceActivity.class), mainIntent).setup().get();
        android.step();

        System.out.println(main.getTitle() + " (" + main.getClass().getSimpleName() + ")");
        PreferenceScreen screen = main.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference entryPref = screen.getPreference(i);
            System.out.println("  " + entryPref.getTitle() + (entryPref.getSummary() == null ? "" : " - " + entryPref.getSummary()));
        }
        ethernet.stop();
    }
}
