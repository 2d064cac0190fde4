/*
 * Keeps received pin changes for the Input Changed condition. receive hands each PinChange to one
 * static manager, which builds a LastUpdateCondition with logging on. fromPlugin asks that same
 * manager for the update matching a condition plugin. The messages go to the Read section of the
 * app's log.
 */
package com.fenvolia.autoarduino.util;

import android.content.Context;

import com.fenvolia.autoarduino.activity.ActivityConfigInputChanged;
import com.fenvolia.common.tasker.IntentTaskerConditionPlugin;
import com.fenvolia.common8.LastUpdate;
import com.fenvolia.common8.LastUpdateManager;

/**
 * A received pin change. Each one asks Tasker to query the Input Changed condition, and the query
 * finds it again by its request id.
 */
public class LastUpdateCondition extends LastUpdate<PinChange> {
    /**
     * Static, so pin changes received by a service and lookups made for a plugin reach the same
     * stored updates.
     */
    private static final LastUpdateManager<PinChange, LastUpdateCondition> manager = new LastUpdateManager<PinChange, LastUpdateCondition>() {
        @Override
        public LastUpdateCondition createUpdate(Context context, PinChange update) {
            // Passes true so that every received change is logged through logMessage.
            return new LastUpdateCondition(context, update, true);
        }
    };

    protected LastUpdateCondition(Context context, PinChange value, boolean log) {
        super(context, value, log);
    }

    public static void receive(Context context, PinChange pinChange) {
        manager.receive(context, pinChange);
    }

    public static LastUpdateCondition fromPlugin(Context context, IntentTaskerConditionPlugin plugin) {
        return manager.getLastUpdate(plugin);
    }

    public PinChange getPinChange() {
        return getValue();
    }

    @Override
    protected void logMessage(String message) {
        ArduinoUtils.logRead(message);
    }

    @Override
    protected Class<?> getValueClass() {
        return ActivityConfigInputChanged.class;
    }
}
