/*
 * Performs the connection work for a started service by calling the transport's connect. On
 * failure it reports the error and returns. On success it records the active type, subscribes to
 * command broadcasts, starts the ReaderThread and announces the new connection state.
 */
package com.fenvolia.autoarduino.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.AsyncVoidTask;
import com.fenvolia.common.tasker.PluginResult;

class ConnectTask extends AsyncVoidTask {
    final ServiceConnectionBase service;
    final String deviceId;
    final int startId;

    ConnectTask(ServiceConnectionBase service, String deviceId, int startId) {
        this.service = service;
        this.deviceId = deviceId;
        this.startId = startId;
    }

    @Override
    protected void runInBackground() {
        PluginResult pluginResult = service.connect(deviceId, startId);
        // A failed result goes to showErrorNotification or showError, and both broadcast the
        // message and stop the service.
        if (!pluginResult.success) {
            Intent intent = pluginResult.intent;
            if (intent != null) {
                PendingIntent pi = PendingIntent.getActivity(ServiceConnectionBase.instance, 4717817, intent, 0);
                service.showErrorNotification(pluginResult.message, startId, pi);
            } else {
                service.showError(pluginResult.message, startId);
            }
            return;
        }

        // This is set only after connect succeeds, so sendArduinoCommand refuses commands until
        // the link is open.
        ServiceConnectionBase.currentServiceType = service.getServiceType();

        // The listener's receiver ends up in commandReceiver through ReceiverCallback, so onDestroy
        // can unregister it.
        AppLoader.listenForObject(AutoArduino.getContext(), ServiceConnectionCommand.ACTION_SERVICE_COMMAND, new ReceiverCallback(this), new CommandCallback(this), ServiceConnectionCommand.class);

        service.thread = new ReaderThread(this);
        service.thread.start();

        // Pushes a fixed marker through onDataRead, so it reaches sendTimer like data read from
        // the device.
        service.onDataRead("#firstread#");

        AppLoader.sleep(1000);
        ServiceConnectionBase.notifyConnectionChanged(null);

    }
}
