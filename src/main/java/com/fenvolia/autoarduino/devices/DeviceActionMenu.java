/*
 * Builds a device's item menu. Only Ethernet devices get the Change IP Address and Change Port
 * actions; the other service types get no extra actions.
 */
package com.fenvolia.autoarduino.devices;

import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.common8.activity.ItemActionProvider;
import com.fenvolia.common8.activity.TabPage;
import com.fenvolia.common8.activity.TabPageList;

class DeviceActionMenu extends ItemActionProvider<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView> {
    final ActivityDevices devices;
    DeviceActionMenu(ActivityDevices devices) {
        this.devices = devices;
    }
    @Override
    public void fillActions(TabPageList<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView> addTo, Device device) {
        // Bluetooth ids are device addresses and USB ids are "usb", so host and port edits apply
        // only to Ethernet.
        if (device.getServiceType() == ServiceConnectionCommand.ServiceType.Ethernet) {
            addTo.add(new TabPage<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView>(10, "Change IP Address", new ChangeIpAddressAction(this)));
            addTo.add(new TabPage<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView>(11, "Change Port", new ChangePortAction(this)));
        }
    }
}
