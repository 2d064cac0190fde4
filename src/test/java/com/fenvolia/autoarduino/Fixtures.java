package com.fenvolia.autoarduino;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;

/**
 * What several tests set up: a saved board, and the preferences of a screen.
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
}
