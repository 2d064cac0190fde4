/*
 * Generic base for this app's dynamic action plugins, typed by the input class each subclass
 * names. It fixes the "aa" variable prefix and names ServiceLongRunningTaskerActionAutoArduino as
 * the long-running service. The input class, output providers and configuration screen are left to
 * subclasses such as IntentPins.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.service.ServiceLongRunningTaskerActionAutoArduino;
import com.fenvolia.common.tasker.dynamic.IntentTaskerActionPluginDynamic;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicInput;

public abstract class IntentTaskerActionPluginDynamicBase<TInput extends TaskerDynamicInput> extends
		IntentTaskerActionPluginDynamic<TInput> {

	public IntentTaskerActionPluginDynamicBase(Context context, Intent intent) {
		super(context, intent);
	}

	public IntentTaskerActionPluginDynamicBase(Context context) {
		super(context);
	}

	@Override
	protected String getVarNamePrefix() {
		return "aa";
	}

	@Override
	public Class<?> getLongRunningServiceClass() {
		return ServiceLongRunningTaskerActionAutoArduino.class;
	}
}
