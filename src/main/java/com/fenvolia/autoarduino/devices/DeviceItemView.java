package com.fenvolia.autoarduino.devices;

import android.app.Activity;
import android.widget.TextView;

import com.fenvolia.autoarduino.R;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.controls.ItemControl;

public class DeviceItemView extends ItemControl<Device, DeviceCollection, DeviceItemView> {
    public DeviceItemView(Activity activity, Device item, ItemCollection<DeviceCollection, Device> collection) {
        super(activity, item, collection);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.control_device;
    }

    @Override
    public void bindItem(Device item) {
        TextView textViewName = (TextView) findViewById(R.id.textViewName);
        TextView textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        textViewName.setText(item.getName());
        String type = item.getServiceType().name();
        if (item.getServiceType() == ServiceConnectionCommand.ServiceType.Ethernet) {
            type = type + " - " + item.getOrCreateId();
        }
        textViewDescription.setText(type);
    }
}
