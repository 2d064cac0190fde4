/*
 * Tasker action plugin for pin actions. It ties the dynamic base to InputPins as its input type,
 * registers OutputProviderPins for its outputs and names ActivityConfigPins as its configuration
 * screen.
 */
package com.fenvolia.autoarduino.intent;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.autoarduino.activity.ActivityConfigPins;
import com.fenvolia.autoarduino.pins.InputPins;
import com.fenvolia.autoarduino.pins.OutputProviderPins;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProviders;

public class IntentPins extends
        IntentTaskerActionPluginDynamicBase<InputPins> {

    public IntentPins(Context context, Intent intent) {
        super(context, intent);
    }

    public IntentPins(Context context) {
        super(context);
    }

    @Override
    protected Class<? extends InputPins> getInputClass() {
        return InputPins.class;
    }

    @Override
    protected void addOutputProviders(TaskerDynamicOutputProviders outputProviders) {
        outputProviders.add(new OutputProviderPins());
    }

    @Override
    protected Class<?> getConfigActivity() {
        return ActivityConfigPins.class;
    }

}
