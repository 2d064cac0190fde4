/*
 * Runs the connect or disconnect action. It subscribes to the connection-changed broadcast,
 * resolves which device to use, and asks that device's service type to connect or disconnect. It
 * then waits for the broadcast and turns a reported error, or a timeout, into a
 * TaskerDynamicExecutionException.
 */
package com.fenvolia.autoarduino.connection;

import android.os.Bundle;

import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.intent.IntentConnection;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ReceiverSubscribeTask;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicExecutionException;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicOutputProvider;

import java.util.concurrent.TimeoutException;

public class OutputProviderConnection extends TaskerDynamicOutputProvider<InputConnection, IntentConnection> {

    @Override
    public OutputConnection execute(InputConnection input) {
        DeviceDatabase db = DeviceDatabase.getInstance(input.getTaskerIntent().getContext());
        // The subscription is made before the command runs; subscribing afterwards could miss a
        // change broadcast sent right away.
        ReceiverSubscribeTask receiverCallback = AppLoader.subscribeToBroadcast(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_SERVICE_CONNECTION_CHANGED", input.getTaskerIntent().getTaskerTimeout(0));

        String id = input.getDevice();
        // With no device chosen, the first device by name is used; otherwise the encoded id is
        // decoded back to its ':' form.
        if (id == null) {
            Device device = db.getFirstDevice();
            if (device != null) {
                id = device.getOrCreateId();
            }
        } else {
            id = Device.decodeName(id);
        }
        // This fails only when no device was chosen and the table is empty.
        if (id == null) {
            throw new TaskerDynamicExecutionException("No Arduino selected");
        }
        Device device = db.getItemById(id);
        // A chosen id that no longer exists falls back to the first device, so this error means
        // the table has no devices.
        if (device == null) {
            device = db.getFirstDevice();
        }
        if (device == null) {
            throw new TaskerDynamicExecutionException("Selected Arduino doesn't exist");
        }
        ServiceConnectionCommand.ServiceType type = device.getServiceType();
        // The choice between connect and disconnect depends on getConnect, which defaults to true.
        if (input.getConnect()) {
            type.getActionConnect().run(device.getOrCreateId());
        } else {
            type.getActionDisconnect().run(device.getOrCreateId());
        }

        try {
            Bundle result = receiverCallback.getWithTimeout();
            // A null bundle counts as success; only a non-null error extra fails the action.
            if (result != null) {
                String error = result.getString("com.fenvolia.autoarduino.EXTRA_SERVICE_CONNECTION_CHANGED_ERROR");
                if (error != null) {
                    throw new TaskerDynamicExecutionException(error);
                }
            }
        } catch (TimeoutException e) {
            throw new TaskerDynamicExecutionException("Connection timed out");
        }
        return new OutputConnection();
    }

    @Override
    public Class<?> getOutputClass(InputConnection input) {
        return OutputConnection.class;
    }
}
