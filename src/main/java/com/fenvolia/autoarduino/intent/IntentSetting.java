/*
 * Concrete setting action that supplies ActivityConfigSetting as its configuration screen. Its
 * summary, keys and fire pass straight to IntentSettingBase and its parent, and it names the same
 * long-running service as the base.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.activity.ActivityConfigSetting;
import com.fenvolia.autoarduino.service.ServiceLongRunningTaskerActionAutoArduino;
import com.fenvolia.common.tasker.PluginResult;

public class IntentSetting extends IntentSettingBase {

	public IntentSetting(Context context) {
		super(context);
	}

	public IntentSetting(Context context, Intent intent) {
		super(context, intent);
	}

    @Override
    protected Class<?> getConfigActivity() {
        return ActivityConfigSetting.class;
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
	public PluginResult fire() {
		return super.fire();
	}

    @Override
    public Class<?> getLongRunningServiceClass() {
        return ServiceLongRunningTaskerActionAutoArduino.class;
    }
}
