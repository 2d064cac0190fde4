/*
 * Tasker query receiver that supplies an IntentConditionFactory as its parser; createParser
 * delegates to createQueryHelper, so a subclass that overrides the helper changes which factory
 * parses condition queries.
 */
package com.fenvolia.autoarduino.broadcastreceiver;

import android.content.Context;

import com.fenvolia.autoarduino.intent.IntentConditionFactory;
import com.fenvolia.common.tasker.IntentPluginParser;

public class BroadcastReceiverQuery extends com.fenvolia.common.tasker.BroadcastReceiverQuery{
    @Override
    protected IntentPluginParser createParser(Context context) {
        return createQueryHelper(context);
    }

    protected IntentConditionFactory createQueryHelper(Context context) {
        return new IntentConditionFactory(context);
    }

}
