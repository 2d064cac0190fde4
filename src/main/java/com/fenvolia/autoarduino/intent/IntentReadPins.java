/*
 * Tasker action plugin for reading pins. It binds the dynamic base to InputReadPins as its input
 * type, registers OutputProviderReadPins as its output source and opens ActivityConfigReadPins for
 * configuration.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.activity.ActivityConfigReadPins;
import com.fenvolia.autoarduino.readpins.InputReadPins;
import com.fenvolia.autoarduino.readpins.OutputProviderReadPins;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProviders;

public class IntentReadPins extends
        IntentTaskerActionPluginDynamicBase<InputReadPins> {

    public IntentReadPins(Context context, Intent intent) {
        super(context, intent);
    }

    public IntentReadPins(Context context) {
        super(context);
    }

    @Override
    protected Class<? extends InputReadPins> getInputClass() {
        return InputReadPins.class;
    }

    @Override
    protected void addOutputProviders(TaskerDynamicOutputProviders outputProviders) {
        outputProviders.add(new OutputProviderReadPins());
    }

    @Override
    protected Class<?> getConfigActivity() {
        return ActivityConfigReadPins.class;
    }

}
