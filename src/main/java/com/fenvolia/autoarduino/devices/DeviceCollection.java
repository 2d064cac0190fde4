/*
 * Typed device list, used as the database's query result type.
 */
package com.fenvolia.autoarduino.devices;

import java.util.ArrayList;

public class DeviceCollection extends ArrayList<Device> {
}
