/*
 * Abstract base for this app's setting actions. It sets the "aa" variable prefix and names
 * ServiceLongRunningTaskerActionAutoArduino as the long-running service, while IntentSetting
 * supplies the configuration screen.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.service.ServiceLongRunningTaskerActionAutoArduino;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin;

public abstract class IntentSettingBase extends
        IntentTaskerActionPlugin {

	public IntentSettingBase(Context context) {
		super(context);
	}

	public IntentSettingBase(Context context, Intent intent) {
		super(context, intent);
	}

    @Override
	protected void appendToStringBlurb(StringBuilder toStringBuilder) {
		super.appendToStringBlurb(toStringBuilder);
	}

	@Override
	protected void addKeysToList() {
		super.addKeysToList();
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
