/*
 * Callback run once per key: reads an int through IntentTaskerPlugin.getTaskerValue from the held
 * intent and stores it on the plugin under the same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class IntValueCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    IntValueCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyIntValue(key);
    }

    public void copyIntValue(String key) {
        // -1 is passed as the default argument to getTaskerValue.
        int value = IntentTaskerPlugin.getTaskerValue(pluginIntent, key,-1);
        plugin.setTaskerValue(key, value);
    }
}
