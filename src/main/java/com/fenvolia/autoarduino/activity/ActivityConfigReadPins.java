/*
 * Ties the shared dynamic config screen to IntentReadPins. Both factory methods build an
 * IntentReadPins bound to this activity: one from a given Intent, the other with no Intent.
 */
package com.fenvolia.autoarduino.activity;

import android.content.Intent;

import com.fenvolia.autoarduino.readpins.InputReadPins;
import com.fenvolia.autoarduino.intent.IntentReadPins;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;

/**
 * Tasker's edit screen for the Read Pins action.
 */
public class ActivityConfigReadPins extends ActivityConfigDynamic<IntentReadPins, InputReadPins> {

    @Override
    protected IntentReadPins instantiateTaskerIntent(Intent intent) {
        return new IntentReadPins(this, intent);
    }

    @Override
    protected IntentReadPins instantiateTaskerIntent() {
        return new IntentReadPins(this);
    }
}
