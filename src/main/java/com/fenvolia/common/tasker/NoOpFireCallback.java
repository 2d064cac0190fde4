/*
 * Fire callback that casts the result to PluginResult and then does nothing with it. The receiver
 * is only stored.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.callback.Callback;

class NoOpFireCallback implements Callback{
		final BroadcastReceiverFire receiver;

		NoOpFireCallback(BroadcastReceiverFire receiver) {
			this.receiver = receiver;
		}
		
		@Override
		public void run(Object result) {
			handleResult((PluginResult)result);
		}

		public void handleResult(PluginResult result) {
			
		}
	}
