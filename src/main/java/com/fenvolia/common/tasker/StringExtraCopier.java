/*
 * Callback run once per key: copies a String extra from the held intent into the plugin under the
 * same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class StringExtraCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    StringExtraCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyStringExtra(key);
    }

    public void copyStringExtra(String key) {
        // getStringExtra returns null for a missing key, and that null is stored.
        String value = pluginIntent.getStringExtra(key);
        plugin.setTaskerValue(key, value);
    }
}
