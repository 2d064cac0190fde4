/*
 * Carries one instruction from the static helpers in ServiceConnectionBase to a running connection
 * service, sent as a broadcast object under ACTION_SERVICE_COMMAND. The instruction is either a
 * stop request tagged with a service type or command text to write to the Arduino. Setters return
 * this, so one expression builds a command, as in new
 * ServiceConnectionCommand().setStop(true).setServiceType(type).
 */
package com.fenvolia.autoarduino.service;

import com.fenvolia.common.callback.Callback;

public class ServiceConnectionCommand {
    public static final String ACTION_SERVICE_COMMAND = "ACTION_SERVICE_COMMAND";
    private boolean stop;
    private String autoArduinoCommand;
    /**
     * handleCommand compares this with the receiving service's own type; stopService sets it on
     * stop commands.
     */
    private ServiceType serviceType;

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ServiceConnectionCommand setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public boolean shouldStop() {
        return stop;
    }

    public ServiceConnectionCommand setStop(boolean stop) {
        this.stop = stop;
        return this;
    }

    public String getAutoArduinoCommand() {
        return autoArduinoCommand;
    }

    public ServiceConnectionCommand setAutoArduinoCommand(String autoArduinoCommand) {
        this.autoArduinoCommand = autoArduinoCommand;
        return this;
    }

    /**
     * Ties each transport to its service class and to one connect and one disconnect callback.
     * stopService uses getServiceClass to check whether that transport's service is running before
     * broadcasting a stop.
     */
    public enum ServiceType {
        USB(ServiceConnectionUSB.class, new UsbConnectCallback(), new UsbStopCallback()),
        Bluetooth(ServiceConnectionBluetooth.class, new BluetoothConnectCallback(), new BluetoothStopCallback()),
        Ethernet(ServiceConnectionEthernet.class, new EthernetConnectCallback(), new EthernetStopCallback());

        private Class<? extends ServiceConnectionBase> serviceClass;
        private Callback<String> actionConnect;
        private Callback<String> actionDisconnect;

        ServiceType(Class<? extends ServiceConnectionBase> serviceClass, Callback<String> actionConnect, Callback<String> actionDisconnect) {
            this.serviceClass = serviceClass;
            this.actionConnect = actionConnect;
            this.actionDisconnect = actionDisconnect;
        }

        public Class<? extends ServiceConnectionBase> getServiceClass() {
            return serviceClass;
        }

        public Callback<String> getActionConnect() {
            return actionConnect;
        }

        public Callback<String> getActionDisconnect() {
            return actionDisconnect;
        }
    }
}
