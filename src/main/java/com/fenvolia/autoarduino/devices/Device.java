/*
 * Stored Arduino entry. Its id is its address: "host:port" for Ethernet, the Bluetooth address, or
 * "usb". Its service type is kept as text in the type field so the database can store it in a
 * plain column.
 */
package com.fenvolia.autoarduino.devices;

import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.item.BaseItem;

public class Device extends BaseItem<DeviceCollection, Device, DeviceItemView> {

    // Ids contain ':', which is written as '===' in encoded names
    public static String decodeName(String name) {
        return name!=null?name.replace("===", ":"):name;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setServiceType(ServiceConnectionCommand.ServiceType type) {
        // The enum is converted to a string through AppLoader so it persists in the "type" text
        // column; getServiceType converts it back.
        this.type = AppLoader.enumToString(type, ServiceConnectionCommand.ServiceType.class);
    }

    public ServiceConnectionCommand.ServiceType getServiceType() {
        return AppLoader.stringToEnum(getType(), ServiceConnectionCommand.ServiceType.class);
    }

    public String getEncodedName() {
        return getOrCreateId().replace(":", "===");
    }

    /**
     * "host:port", as the id holds it.
     */
    public String getHostAddress() {
        return id;
    }

    public String getHost() {
        return id == null ? null : id.split(":")[0];
    }

    public String getPort() {
        // Expects a "host:port" id; DeviceActionMenu offers host and port edits only for Ethernet
        // devices.
        return id == null ? null : id.split(":")[1];
    }
}
