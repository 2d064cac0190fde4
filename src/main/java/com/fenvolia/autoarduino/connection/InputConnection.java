/*
 * Holds the two Tasker inputs of the connect or disconnect action: whether to connect, and which
 * stored device to use. Tasker fills the device choice from getDevices, which lists every stored
 * device. getDeviceName turns a chosen encoded id back into the device's display name for the
 * blurb.
 */
package com.fenvolia.autoarduino.connection;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

import java.util.ArrayList;

public class InputConnection extends TaskerDynamicInput {


    public InputConnection(IntentTaskerActionPluginDynamic taskerIntent, TaskerDynamicInput parent) {
        super(taskerIntent, parent);
    }

    private String device;
    @TaskerInput(Name = R.string.input_name_connect,
            Description = R.string.input_description_connect,
            DefaultValue = R.string.default_bluetooth,
            Order = 10)
    public Boolean getConnect() {
        // An unset value defaults to true and is stored, so the action connects unless told
        // otherwise.
        if (connect == null)
            connect = true;
        return this.connect;
    }

    public void setConnect(Boolean connect) {
        this.connect = connect;
    }

    private Boolean connect;

    @TaskerInput(
            Name = R.string.input_name_device,
            Description = R.string.input_description_device,
            OptionsDynamic = "getDevices",
            OptionsBlurb = "getDeviceName",
            Order = 20)
    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String[] getDevices() {
        ArrayList<String> items = new ArrayList<>();
        for (Device item : DeviceDatabase.getInstance(AutoArduino.getContext()).getAllDevices()) {
            items.add(item.getEncodedName() + ":" + item.getName());
        }
        return items.toArray(new String[items.size()]);
    }

    public String getDeviceName(String id) {
        // The id arrives in encoded form and is decoded before lookup; null is returned when no
        // stored device has that id.
        Device item = DeviceDatabase.getInstance(AutoArduino.getContext()).getItemById(Device.decodeName(id));
        return item == null ? null : item.getName();
    }
}
