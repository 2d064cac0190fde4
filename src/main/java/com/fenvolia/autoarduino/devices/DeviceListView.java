/*
 * List adapter that binds a DeviceCollection to a ListView; each row is created through the
 * supplied factory, which ActivityDevices passes as a DeviceViewFactory.
 */
package com.fenvolia.autoarduino.devices;

import android.app.Activity;
import android.widget.ListView;

import com.fenvolia.common.ads.ControlListAdapter;
import com.fenvolia.common.controls.ItemControlFactory;

public class DeviceListView extends ControlListAdapter<DeviceCollection, Device, DeviceItemView> {
    public DeviceListView(Activity activity, DeviceCollection devices, ItemControlFactory<DeviceItemView, Device, DeviceCollection> factory, ListView listView) {
        super(activity, devices, factory, listView);
    }
}
