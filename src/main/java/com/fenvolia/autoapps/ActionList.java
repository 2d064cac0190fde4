/*
 * Names the ordered list of action handlers that the receiver scans on each broadcast.
 */
package com.fenvolia.autoapps;

import java.util.ArrayList;

public class ActionList extends ArrayList<BroadcastReceiverAutoAppsAction> {

}
