/*
 * Exercises the Tasker config screens without a board: a screen is opened through the Tasker host,
 * its preferences are set, finishWithTaskerIntent saves it, and the saved result is checked,
 * reopened from the saved value and fired. Alongside, it checks that the digital pin option
 * strings map onto SettingAction in order and onto the pin command, and that a Tasker variable in
 * the direct command comes back as the replaced text, quotes and backslash included.
 */
package com.fenvolia.autoarduino;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceScreen;

import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.intent.IntentPins;
import com.fenvolia.autoarduino.pins.InputDigitalPins;
import com.fenvolia.autoarduino.pins.InputPins;
import com.fenvolia.autoarduino.service.ServiceConnectionBase;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin.SettingAction;
import com.fenvolia.common.tasker.dynamic.editor.TaskerFieldEditorOptionsBase.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config screens as Tasker opens them: set, accept, reopen with the saved bundle, fire.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskerScreensTest {
    private final AndroidHost android = new AndroidHost();
    private final TaskerHost tasker = new TaskerHost(android);

    private static ListPreference digitalPin3(ActivityConfigPins screen) {
        return (ListPreference) Fixtures.find(screen.getPreferenceScreen(), "Digital Pins", "Pin3");
    }

    @Test
    public void pinsScreenKeepsWhatWasSetAndFiresWithoutBoard() {
        ActivityConfigPins screen = tasker.edit(ActivityConfigPins.class, false, null).get();
        digitalPin3(screen).setValue("1");
        ((EditTextPreference) Fixtures.find(screen.getPreferenceScreen(), "Analog Pins", "Pin3")).setText("128");
        ((EditTextPreference) Fixtures.find(screen.getPreferenceScreen(), null, "DirectCommand")).setText("d7,1;");
        screen.finishWithTaskerIntent();
        TaskerHost.Saved saved = tasker.saved(screen);
        Intent result = shadowOf(screen).getResultIntent();
        // The result asks Tasker for a 60000 ms timeout and lists %errmsg last among its relevant
        // variables, each entry starting with the name and a newline.
        assertEquals(60000, result.getIntExtra("net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT", 0));
        String[] variables = result.getStringArrayExtra("net.dinglisch.android.tasker.RELEVANT_VARIABLES");
        assertTrue(variables[variables.length - 1].startsWith("%errmsg\n"));
        // (?s) lets .* cross line breaks, so the blurb only has to hold the digital line, then the
        // analog line, and end with the direct command.
        assertTrue(saved.blurb, saved.blurb.matches("(?s).*Pin 3: Enable\n.*Pin 3: 128\nDirect Command: d7,1;"));

        ActivityConfigPins reopened = tasker.edit(ActivityConfigPins.class, false, saved).get();
        final ListPreference pin3 = digitalPin3(reopened);
        // The entries may be filled after the screen opens, so they are waited for before the
        // entry is read.
        android.waitFor(() -> pin3.getEntries() != null, 5000);
        assertEquals("Set to HIGH", pin3.getEntry());
        assertEquals("128", ((EditTextPreference) Fixtures.find(reopened.getPreferenceScreen(), "Analog Pins", "Pin3")).getText());
        assertEquals("d7,1;", ((EditTextPreference) Fixtures.find(reopened.getPreferenceScreen(), null, "DirectCommand")).getText());

        TaskerHost.Result fired = tasker.fire(saved.bundle, 20000);
        // With no board connected the action ends with a code other than RESULT_OK (-1) and this
        // message.
        assertNotEquals(-1, fired.code);
        assertEquals("Arduino not connected", fired.get("%errmsg"));
    }

    @Test
    public void inputChangedScreenKeepsWhatWasSet() {
        ActivityConfigInputChanged screen = tasker.edit(ActivityConfigInputChanged.class, true, null).get();
        PreferenceScreen prefs = screen.getPreferenceScreen();
        ((MultiSelectListPreference) prefs.getPreference(0)).setValues(Set.of("1"));
        ((MultiSelectListPreference) prefs.getPreference(1)).setValues(Set.of("1"));
        screen.finishWithTaskerIntent();
        TaskerHost.Saved saved = tasker.saved(screen);
        assertEquals("Pins: Pin 3\nValues: High", saved.blurb);
        String[] variables = shadowOf(screen).getResultIntent().getStringArrayExtra("net.dinglisch.android.tasker.RELEVANT_VARIABLES");
        // The first relevant variable is %aapin, the text before the entry's first newline.
        assertEquals("%aapin", variables[0].split("\n")[0]);

        prefs = tasker.edit(ActivityConfigInputChanged.class, true, saved).get().getPreferenceScreen();
        assertEquals(Set.of("1"), ((MultiSelectListPreference) prefs.getPreference(0)).getValues());
        assertEquals(Set.of("1"), ((MultiSelectListPreference) prefs.getPreference(1)).getValues());
    }

    @Test
    public void pinOptionsMapToTheirActionAndCommand() {
        String[] options = {InputDigitalPins.DONT_CHANGE, InputDigitalPins.ENABLE, InputDigitalPins.DISABLE, InputDigitalPins.TOGGLE};
        // The four option strings must line up with SettingAction's declaration order: DONT_CHANGE
        // with the first, ENABLE with the second, and so on.
        for (int i = 0; i < options.length; i++)
            assertEquals(SettingAction.values()[i], AppLoader.parseEnum(new Option(options[i]).key, SettingAction.class));
        assertEquals("Set to HIGH", new Option(InputDigitalPins.ENABLE).value);
        // Pin 3 enabled builds d3,1 with a trailing semicolon, the same form as the direct command
        // d7,1; above.
        assertEquals("d3,1;", ServiceConnectionBase.buildPinSettingCommand(3, SettingAction.Enable));
    }

    @Test
    public void taskerValuesComeBackIntoTheInput() {
        IntentPins plugin = new IntentPins(android.getApp());
        InputPins input = plugin.getInput(false);
        input.setDirectCommand("%cmd");
        plugin.setInput(input);
        Bundle bundle = plugin.getExtraBundle();
        // Marked for Tasker to replace the variable in it.
        assertTrue(List.of(bundle.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS", "").split(" ")).contains("parameters"));
        // Quotes, a colon and a backslash check that the text survives being stored in the
        // parameters string and read back.
        String replaced = "say \"hi\" C:\\x";
        // The variable is replaced inside the stored parameters, as Tasker does for the keys it is
        // told to replace.
        bundle.putString("parameters", bundle.getString("parameters").replace("%cmd", replaced));
        // A new IntentPins built from the edited one reads the replaced text back as the direct
        // command.
        assertEquals(replaced, new IntentPins(android.getApp(), plugin).getInput(true).getDirectCommand());
    }
}
