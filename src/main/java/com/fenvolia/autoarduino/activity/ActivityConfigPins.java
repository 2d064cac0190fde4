/*
 * Ties the shared dynamic config screen to IntentPins. Both factory methods build an IntentPins
 * bound to this activity: one from an Intent, the other with none.
 */
package com.fenvolia.autoarduino.activity;

import android.content.Intent;

import com.fenvolia.autoarduino.pins.InputPins;
import com.fenvolia.autoarduino.intent.IntentPins;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;

/**
 * Tasker's edit screen for the Pins action.
 */
public class ActivityConfigPins extends ActivityConfigDynamic<IntentPins, InputPins> {

    @Override
    protected IntentPins instantiateTaskerIntent(Intent intent) {
        return new IntentPins(this, intent);
    }

    @Override
    protected IntentPins instantiateTaskerIntent() {
        return new IntentPins(this);
    }
}
