/*
 * Callback run once per key: reads a boolean through plugin.getTaskerValue from the held intent
 * and stores it on the plugin under the same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class BooleanValueCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    BooleanValueCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyBooleanValue(key);
    }

    public void copyBooleanValue(String key) {
        // false is passed as the default argument to getTaskerValue.
        boolean value = plugin.getTaskerValue(pluginIntent, key,false);
        plugin.setTaskerValue(key, value);
    }
}
