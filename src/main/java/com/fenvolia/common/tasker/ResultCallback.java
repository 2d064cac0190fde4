/*
 * Callback for a plugin that reports later; it casts its argument to a PluginResult and hands it
 * with its plugin to the service's handleResult.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.callback.Callback;

class ResultCallback implements Callback {
    private final PluginServiceBase service;
    private final IntentTaskerActionPlugin plugin;

    ResultCallback(PluginServiceBase service, IntentTaskerActionPlugin plugin) {
        this.service = service;
        this.plugin = plugin;
    }

    @Override
    public void run(Object o) {
        onResult((PluginResult) o);
    }

    public void onResult(final PluginResult result) {
        service.handleResult(plugin, result);
    }
}
