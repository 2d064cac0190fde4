/*
 * Runs a plugin's action through the service on its own thread, so the start call returns at once.
 * Any exception goes to the service's handler, then is reported as a failed result.
 */
package com.fenvolia.common.tasker;

class ActionThread extends Thread {
    private final PluginServiceBase service;
    private final IntentTaskerActionPlugin plugin;

    ActionThread(PluginServiceBase service, IntentTaskerActionPlugin plugin) {
        this.service = service;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        try {
            service.fireAction(plugin);
        } catch (Exception ex) {
            service.handleException(ex);
            service.handleResult(plugin, new PluginResult(ex));
        }
    }
}
