/*
 * Callback run once per key: reads that key's string list from the held intent via
 * IntentTaskerPlugin.getTaskerValueArrayList and stores it on the plugin under the same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

class ArrayListValueCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    ArrayListValueCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyArrayListValue(key);
    }

    public void copyArrayListValue(String key) {
        ArrayList<String> value = IntentTaskerPlugin.getTaskerValueArrayList(plugin.context, pluginIntent, key);
        plugin.setTaskerValue(key, value);
    }
}
