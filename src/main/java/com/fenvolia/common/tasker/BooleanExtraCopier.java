/*
 * Callback run once per key: copies a boolean extra from the held intent into the plugin under the
 * same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

class BooleanExtraCopier implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent pluginIntent;

    BooleanExtraCopier(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.pluginIntent = i;
    }

    @Override
    public void run(String key) {
        copyBooleanExtra(key);
    }

    public void copyBooleanExtra(String key) {
        // getBooleanExtra yields false when the extra is absent, so a missing key is stored as
        // false.
        boolean value = pluginIntent.getBooleanExtra(key,false);
        plugin.setTaskerValue(key, value);
    }
}
