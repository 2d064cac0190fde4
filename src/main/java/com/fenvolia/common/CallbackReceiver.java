/*
 * Delivers broadcasts to an ActionBroadcastListener by running its callback for every intent,
 * without reading the intent's contents.
 */
package com.fenvolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallbackReceiver extends BroadcastReceiver {
final ActionBroadcastListener owner;

CallbackReceiver(ActionBroadcastListener owner) {
	this.owner = owner;
}

@Override
public void onReceive(Context c, Intent i) {
	owner.callback.run();
}
}
