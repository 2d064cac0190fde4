/*
 * Tasker action plugin for the connection action. It binds the dynamic base to InputConnection as
 * its input type, registers OutputProviderConnection for its outputs and opens
 * ActivityConfigConnection for configuration.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.activity.ActivityConfigConnection;
import com.fenvolia.autoarduino.connection.InputConnection;
import com.fenvolia.autoarduino.connection.OutputProviderConnection;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProviders;

public class IntentConnection extends
		IntentTaskerActionPluginDynamicBase<InputConnection> {

	public IntentConnection(Context context, Intent intent) {
		super(context, intent);
	}

	public IntentConnection(Context context) {
		super(context);
	}

	@Override
	protected Class<? extends InputConnection> getInputClass() {
		return InputConnection.class;
	}

	@Override
	protected void addOutputProviders(TaskerDynamicOutputProviders outputProviders) {
		outputProviders.add(new OutputProviderConnection());
	}

	@Override
	protected Class<?> getConfigActivity() {
		return ActivityConfigConnection.class;
	}
}
