/*
 * Menu action for Ethernet devices that prompts for a new port, prefilled with the current one;
 * PortCallback then saves it together with the existing host.
 */
package com.fenvolia.autoarduino.devices;

import android.content.Context;

import com.fenvolia.common.dialogs.InputDialog;
import com.fenvolia.common8.activity.ItemAction;

class ChangePortAction extends ItemAction<DeviceDatabase, DeviceListView, DeviceCollection, Device, DeviceItemView> {
    final DeviceActionMenu menu;

    ChangePortAction(DeviceActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void runAction(Context context, Device item) {
        InputDialog.showTextInput(context, "Port", "Change " + item.getName() + "'s Port", item.getPort(), new PortCallback(this, item));
    }
}
