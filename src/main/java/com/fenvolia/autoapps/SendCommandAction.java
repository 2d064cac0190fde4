/*
 * Sends a free-form command string to the fixed receiver on the AutoApps side, and ignores
 * incoming intents with this action.
 */
package com.fenvolia.autoapps;

import android.content.Context;
import android.content.Intent;

public class SendCommandAction extends BroadcastReceiverAutoAppsAction<CommandArgs>{

	public SendCommandAction(Context context) {
		super(context);
	}

	@Override
	public String getAction() {
		return "com.fenvolia.autoapps.ACTION_SEND_COMMAND";
	}

	@Override
	public void putExtras(Intent intent, CommandArgs args) {
		intent.putExtra("com.fenvolia.autoapps.EXTRA_COMMAND", args.command);
	}

	@Override
	protected void handleResponse(Intent intent) {
	}

	@Override
	protected Direction getDirection() {
		// The outgoing direction makes send pin the intent to the fixed receiver component.
		return Direction.AppToAutoApps;
	}
	

}
