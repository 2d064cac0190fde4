/*
 * Base Android service that runs a Tasker action plugin for each start command. The intent is
 * parsed into a plugin by a parser that subclasses create. The action runs on a new ActionThread.
 * When the action returns a result at once, or later through ResultCallback, handleResult
 * broadcasts it back to Tasker and, by default, stops the service.
 */
package com.fenvolia.common.tasker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenvolia.common.callback.Callback;

public abstract class PluginServiceBase extends Service {
    private IntentPluginParser<IntentTaskerActionPlugin> pluginHandler = null;
    protected Context context;
    @Override

    public int onStartCommand (Intent intent, int flags, final int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // The system can restart a service with a null intent; nothing is parsed or run then.
        if (intent == null) return result;

        // Set before getPluginHandler, since the parser is created from this context and is not
        // rebuilt afterwards.
        context = this;

        final IntentTaskerActionPlugin plugin = getPluginHandler().parse(intent, true, false);

        // Each command gets its own thread, so actions run off the main thread and several can run
        // at once.
        Thread thread = new ActionThread(this,plugin);
        thread.start();
        return result;
    }

    protected IntentPluginParser<IntentTaskerActionPlugin> getPluginHandler() {
        if (pluginHandler == null) {
            pluginHandler = createTaskerHandler(context);
        }

        return pluginHandler;
    }

    protected abstract void handleException(Exception e);

    protected abstract IntentPluginParser<IntentTaskerActionPlugin> createTaskerHandler(Context context);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void broadcastResult(Context context, IntentTaskerActionPlugin plugin, PluginResult result) {
        // A null plugin means no original intent to answer, so nothing is broadcast.
        if (plugin == null) return;
        SyncTimeoutSetter.signalFinish(context, plugin.originalIntent, result.getResultCode(), BroadcastReceiverTasker.createVariablesBundle(context, plugin, new ErrorVarsBuilder(plugin, result, context), false));
    }
    protected void handleResult (IntentTaskerActionPlugin plugin, PluginResult result) {
        PluginServiceBase.broadcastResult(context, plugin, result);
        // Subclasses that must keep running between commands override shouldStopAfterHandling to
        // return false.
        if (shouldStopAfterHandling())
            stopSelf();
    }

    protected boolean shouldStopAfterHandling() {
        return true;
    }

    public void fireAction(IntentTaskerActionPlugin plugin) {
        final PluginResult result = plugin.fireBase();
        // A null result from the plain fireBase means the plugin answers later, so the callback
        // form is called and handleResult runs when it reports.
        if (result == null) {
            plugin.fireBase(createResultCallback(plugin));
        } else {
            handleResult(plugin, result);
        }
    }

    public Callback<PluginResult> createResultCallback(IntentTaskerActionPlugin plugin) {
        return new ResultCallback(this, plugin);
    }
}
