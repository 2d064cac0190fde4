package com.fenvolia.autoarduino;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import com.fenvolia.autoarduino.activity.ActivityConfigConnection;
import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.hosts.TaskerHost;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.common.tasker.TaskerPluginActivity;

import java.util.function.Consumer;

/**
 * What several tests set up: a saved board, the preferences of a screen, an action configured as
 * a user does.
 */
public class Fixtures {

    /**
     * The preference with this key; inside the sub-screen with this title, when one is given.
     */
    public static Preference find(PreferenceGroup group, String screenTitle, String key) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (screenTitle == null && key.equals(preference.getKey())) return preference;
            if (preference instanceof PreferenceGroup) {
                boolean isScreen = screenTitle != null && screenTitle.equals(String.valueOf(preference.getTitle()));
                Preference found = find((PreferenceGroup) preference, isScreen ? null : screenTitle, key);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Device saveDevice(Context context, ServiceType type, String id, String name) {
        Device device = new Device();
        device.setId(id);
        device.setName(name);
        device.setServiceType(type);
        DeviceDatabase.getInstance(context).saveItem(device);
        return device;
    }

    /**
     * Opens an action's screen as Tasker does, sets the inputs as a user does, accepts, and
     * returns what the screen saved.
     */
    public static <T extends TaskerPluginActivity<?>> TaskerHost.Saved configure(TaskerHost tasker, Class<T> screenClass, Consumer<T> setInputs) {
        T screen = tasker.edit(screenClass, false, null).get();
        setInputs.accept(screen);
        screen.finishWithTaskerIntent();
        return tasker.saved(screen);
    }

    /**
     * The Connection action on the saved board of this name (with none, the app takes the first
     * board), fired.
     */
    public static TaskerHost.Result connection(AndroidHost android, TaskerHost tasker, String device, boolean connect) {
        return tasker.fire(connectionAction(android, tasker, device, connect).bundle, 40000);
    }

    /**
     * The Connection action on the saved board of this name, as its screen saved it.
     */
    public static TaskerHost.Saved connectionAction(AndroidHost android, TaskerHost tasker, String device, boolean connect) {
        return configure(tasker, ActivityConfigConnection.class, screen -> {
            ListPreference devices = (ListPreference) find(screen.getPreferenceScreen(), null, "Device");
            android.waitFor(() -> devices.getEntries() != null && devices.getEntries().length > 0, 5000);
            for (int i = 0; device != null && i < devices.getEntries().length; i++)
                if (devices.getEntries()[i].toString().equals(device)) devices.setValue(devices.getEntryValues()[i].toString());
            ((CheckBoxPreference) find(screen.getPreferenceScreen(), null, "Connect")).setChecked(connect);
        });
    }
}
