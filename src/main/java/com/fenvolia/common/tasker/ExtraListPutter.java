/*
 * Callback run once per key: puts the plugin's stored string list for that key into the held
 * intent as an extra under the same key.
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common.callback.Callback;

import java.util.ArrayList;

class ExtraListPutter implements Callback<String> {
    final IntentTaskerPlugin plugin;
    final Intent i;

    ExtraListPutter(IntentTaskerPlugin plugin, Intent i) {
        this.plugin = plugin;
        this.i = i;
    }

    @Override
    public void run(String value) {
        putExtraList(value);
    }

    public void putExtraList(String extra) {
        ArrayList<String> listExtra = plugin.getTaskerValueArrayList(extra);
        // An ArrayList matches Intent's Serializable putExtra overload.
        i.putExtra(extra, listExtra);
    }
}
