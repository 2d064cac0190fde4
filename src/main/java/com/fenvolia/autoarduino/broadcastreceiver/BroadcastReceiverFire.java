/*
 * Tasker fire receiver that supplies an IntentActionFactory as its parser; createParser delegates
 * to createTaskerHelper, so a subclass that overrides the helper changes which factory parses
 * incoming actions.
 */
package com.fenvolia.autoarduino.broadcastreceiver;

import android.content.Context;

import com.fenvolia.autoarduino.intent.IntentActionFactory;
import com.fenvolia.common.tasker.IntentPluginParser;

public class BroadcastReceiverFire extends com.fenvolia.common.tasker.BroadcastReceiverFire {
    @Override
    protected IntentPluginParser createParser(Context context) {
        return createTaskerHelper(context);
    }

    protected IntentActionFactory createTaskerHelper(Context context) {
        return new IntentActionFactory(context);
    }

}
