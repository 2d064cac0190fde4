/*
 * Forwards each ServiceConnectionCommand delivered by the broadcast listener that ConnectTask
 * registers to the connected service's handleCommand. Any IOException, such as the one raised when
 * the link is no longer open, is logged rather than rethrown.
 */
package com.fenvolia.autoarduino.service;

import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.common.callback.Callback;

import java.io.IOException;

class CommandCallback implements Callback<ServiceConnectionCommand> {
    final ConnectTask task;

    CommandCallback(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void run(ServiceConnectionCommand connectionCommand) {
        handleCommand(connectionCommand);
    }

    public void handleCommand(ServiceConnectionCommand command) {
        try {
            task.service.handleCommand(command);
        } catch (IOException e) {
            ArduinoUtils.logConnection(e.toString());
        }
    }
}
