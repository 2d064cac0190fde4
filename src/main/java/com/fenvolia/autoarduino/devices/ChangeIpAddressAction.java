/*
 * Menu action for Ethernet devices that prompts for a new host, prefilled with the current one;
 * IpAddressCallback then saves it together with the existing port.
 */
package com.fenvolia.autoarduino.devices;

import android.content.Context;

import com.fenvolia.common.dialogs.InputDialog;
import com.fenvolia.common8.activity.ItemAction;

class ChangeIpAddressAction extends ItemAction<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView> {
    final DeviceActionMenu menu;

    ChangeIpAddressAction(DeviceActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void runAction(Context context, Device item) {
        InputDialog.showTextInput(context, "IP Address", "Change " + item.getName() + "'s IP Address", item.getHost(), new IpAddressCallback(this, item));
    }
}
