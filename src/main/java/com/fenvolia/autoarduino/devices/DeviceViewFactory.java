/*
 * Creates a DeviceItemView for each device the list adapter shows, passing the activity, the
 * device and its owning collection.
 */
package com.fenvolia.autoarduino.devices;

import android.app.Activity;

import com.fenvolia.common.ads.ItemCollection;
import com.fenvolia.common.controls.ItemControlFactory;

public class DeviceViewFactory implements ItemControlFactory<DeviceItemView, Device, DeviceCollection> {
    @Override
    public DeviceItemView create(Activity activity, Device entity, ItemCollection<DeviceCollection, Device> parent) {
        return new DeviceItemView(activity, entity, parent);
    }
}
