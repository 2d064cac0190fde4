/*
 * Callback run once per key: reads a String through IntentTaskerPlugin.getTaskerValue, given the
 * plugin's context and the held intent, and stores it on the plugin under the same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class StringValueCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    StringValueCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyStringValue(key);
    }

    public void copyStringValue(String key) {
        String value = IntentTaskerPlugin.getTaskerValue(plugin.context, pluginIntent, key);
        plugin.setTaskerValue(key, value);
    }
}
