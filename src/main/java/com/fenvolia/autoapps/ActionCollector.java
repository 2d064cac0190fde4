/*
 * Supplies the action list for BroadcastReceiverAutoApps. Given an empty list from the receiver's
 * one-time loader, it appends three built-in handlers, then the receiver's own additions, and
 * returns the same list.
 */
package com.fenvolia.autoapps;

import android.content.Context;

import com.fenvolia.common.callback.Function;

// Registers the built-in actions, then lets the receiver add its own
class ActionCollector implements Function {
	final Context context;
	final BroadcastReceiverAutoApps receiver;

	ActionCollector(BroadcastReceiverAutoApps receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public Object call(Object input) {
		return collectActions((ActionList) input);
	}

	public ActionList collectActions(ActionList actions) {
		actions.add(new EnableDisableAppAction(context));
		actions.add(new LicenseResponseAction(context));
		actions.add(new CompatibilityQueryAction(context));
		// Subclass additions come after the built-ins. Since onReceive stops at the first match, a
		// built-in with the same action string always wins.
		receiver.addActions(context, actions);
		return actions;
	}
}
