/*
 * A long-running plugin action service whose parser is the app's IntentActionFactory and whose
 * exceptions are logged through ArduinoUtils.logError. createIntentActionFactory is the one place
 * that builds the factory, so a subclass can override it.
 */
package com.fenvolia.autoarduino.service;

import android.content.Context;

import com.fenvolia.autoarduino.intent.IntentActionFactory;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.tasker.IntentPluginParser;
import com.fenvolia.common.tasker.PluginServiceBase;

public class ServiceLongRunningTaskerActionAutoArduino extends PluginServiceBase {

    @Override
    protected IntentPluginParser createTaskerHandler(Context context) {
        return createIntentActionFactory(context);
    }

    @Override
    protected void handleException(Exception ex) {
        ArduinoUtils.logError(context, ex);
    }

    protected IntentActionFactory createIntentActionFactory(Context context) {
        return new IntentActionFactory(context);
    }
}
