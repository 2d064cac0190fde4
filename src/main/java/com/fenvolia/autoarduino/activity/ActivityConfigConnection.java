/*
 * Ties the shared dynamic config screen to IntentConnection. Both factory methods build an
 * IntentConnection bound to this activity: one from an incoming Intent, the other with no Intent.
 */
package com.fenvolia.autoarduino.activity;

import android.content.Intent;

import com.fenvolia.autoarduino.connection.InputConnection;
import com.fenvolia.autoarduino.intent.IntentConnection;
import com.fenvolia.common.tasker.dynamic.ActivityConfigDynamic;

/**
 * Tasker's edit screen for the Connection action.
 */
public class ActivityConfigConnection extends ActivityConfigDynamic<IntentConnection, InputConnection> {

    /**
     * Builds the plugin intent from the given Intent, with this activity as its context.
     */
    @Override
    protected IntentConnection instantiateTaskerIntent(Intent intent) {
        return new IntentConnection(this, intent);
    }

    @Override
    protected IntentConnection instantiateTaskerIntent() {
        return new IntentConnection(this);
    }
}
