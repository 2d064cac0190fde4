/*
 * Runs one Arduino connection as a foreground service, with subclasses supplying connect, read,
 * write, isConnected, disconnect and getServiceType. Static helpers start or stop a service class,
 * build command strings and broadcast ServiceConnectionCommand objects, which the running service
 * receives through CommandCallback and writes via WriteDataTask. onStartCommand loads the Device
 * and hands off to ConnectTask, whose ReaderThread feeds each read through onDataRead into
 * sendTimer until onDestroy clears reading and disconnects. currentServiceType is static, so the
 * process holds one active type, set after a successful connect and cleared on any destroy.
 */
package com.fenvolia.autoarduino.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolia.autoarduino.devices.Device;
import com.fenvolia.autoarduino.devices.DeviceDatabase;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.autoarduino.util.ArduinoUtils;
import com.fenvolia.autoarduino.util.AutoArduino;
import com.fenvolia.common.AppLoader;
import com.fenvolia.common.ListUtil;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.service.ForegroundService;
import com.fenvolia.common.tasker.IntentTaskerActionPlugin;
import com.fenvolia.common.tasker.PluginResult;
import com.fenvolia.common8.NotificationInfo;
import com.fenvolia.common8.SdkVersion;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class ServiceConnectionBase extends ForegroundService {

    static final String DEVICE_ID_KEY = "DEVICE_ID";
    Thread thread;
    static ServiceType currentServiceType;
    /**
     * This stays null until the command listener is registered, so if the connection never
     * succeeded, onDestroy passes null to unregisterReceiver.
     */
    BroadcastReceiver commandReceiver;
    DataReadTimer sendTimer = new DataReadTimer(this, 500, 500);
    /**
     * This is the loop condition for readLoop: ReaderThread sets it true and onDestroy sets it
     * false, so the loop ends after the read in progress returns.
     */
    boolean reading = false;
    private boolean autoReconnect = true;
    /**
     * Loaded from DeviceDatabase in onStartCommand before ConnectTask is created, so subclasses
     * can use it in connect; Ethernet takes the host address from it.
     */
    private Device device;


    protected static boolean isServiceRunning(Class<? extends ServiceConnectionBase> service) {
        return AppLoader.isServiceRunning(AutoArduino.getContext(), service);
    }


    protected static void startService(Class<? extends ServiceConnectionBase> clazz, String deviceId) {
        Intent intent = new Intent(AutoArduino.getContext(), clazz);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        AutoArduino.getContext().startService(intent);
    }

    private static void sendCommand(ServiceConnectionCommand command) {
        AppLoader.broadcastObject(ServiceConnectionCommand.ACTION_SERVICE_COMMAND, command);
    }

    /**
     * Stopping goes through a broadcast command so the running instance stops itself. When that
     * class isn't running, listeners still get a connection-changed broadcast with no error.
     */
    protected static void stopService(ServiceType type) {
        if (isServiceRunning(type.getServiceClass()))
            sendCommand(new ServiceConnectionCommand().setStop(true).setServiceType(type));
        else
            notifyConnectionChanged(null);
    }

    /**
     * Each text parameter is parsed by IntegerParser before the Integer overload builds the
     * command; for example, pin 9, "a" and {"100"} give "a9,100;".
     */
    public static String buildCommand(Integer pin, String commandCode, String... params) {
        ArrayList<Integer> integers = ListUtil.mapArray(AutoArduino.getContext(), params, new IntegerParser());
        return buildCommand(pin, commandCode, integers.toArray(new Integer[integers.size()]));
    }

    /**
     * Builds the letter, then the pin, then comma-separated params, ending in ';'. For example,
     * pin 13, "a" and 200 give "a13,200;", and no params gives "a13;". A null pin or any null
     * param yields "" instead.
     */
    public static String buildCommand(Integer pin, String commandCode, Integer... params) {
        if (pin == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(commandCode).append(pin);
        if (params != null) {
            for (Integer param : params) {
                if (param == null) return "";
                sb.append(",").append(param);
            }
        }
        sb.append(";");
        return sb.toString();
    }

    public static StringBuilder appendCommand(StringBuilder sb, int pin, String letter, Integer... params) {
        sb.append(buildCommand(pin, letter, params));
        return sb;
    }

    /**
     * numBytes must lie between 0 and the buffer's remaining bytes. The chunk is decoded with the
     * platform default charset, appended to sb and also returned on its own. Clearing resets the
     * position to 0 so the next get again starts at the first byte.
     */
    protected static String readBuffer(StringBuilder sb, ByteBuffer mReadBuffer, int numBytes) {
        byte[] bytesIn = new byte[numBytes];
        mReadBuffer.get(bytesIn, 0, numBytes);
        String data = new String(bytesIn);
        sb.append(data);
        mReadBuffer.clear();
        return data;
    }

    /**
     * Each pin's enabled state is kept in Prefs under "arduinopincontrol" plus the pin, so Toggle
     * inverts the stored value. For example, pin 5 with Enable stores true and returns "d5,1;".
     * DontChange or a null setting returns null and leaves the preference untouched.
     */
    public static String buildPinSettingCommand(int pin, IntentTaskerActionPlugin.SettingAction setting) {
        if (setting == null) return null;
        String key = "arduinopincontrol" + pin;
        Boolean isEnable = null;
        switch (setting) {
            case Disable:
                isEnable = false;
                break;
            case Enable:
                isEnable = true;
                break;
            case Toggle:
                isEnable = !Prefs.getBoolean2(AutoArduino.getContext(), key);
                break;
            case DontChange:
                break;
        }
        if (isEnable == null) return null;
        Prefs.putBoolean(AutoArduino.getContext(), key, isEnable);
        int enableInt = isEnable ? 1 : 0;
        return buildCommand(pin, "d", enableInt);
    }

    /**
     * Only values from 0 to 255 are accepted: pin 3 with 128 gives "a3,128;", 256 or -1 throws
     * IOException, and a null value returns null.
     */
    public static String buildPinWriteCommand(int pin, Integer value) throws IOException {
        if (value == null) return null;

        if (value > 255 || value < 0)
            throw new IOException("Invalid value for pin: " + value);

        return buildCommand(pin, "a", value);
    }

    /**
     * currentServiceType serves as the connection test, so a command sent before ConnectTask has
     * connected, or after onDestroy, fails with a message instead of being broadcast.
     */
    public static PluginResult sendArduinoCommand(String command) {
        if (getCurrentServiceType() == null) {
            return new PluginResult("Arduino not connected");
        } else {
            sendCommand(new ServiceConnectionCommand().setAutoArduinoCommand(command));
            return new PluginResult();
        }
    }

    public static ServiceType getCurrentServiceType() {
        return currentServiceType;
    }

    protected static void notifyConnectionChanged(String errorMessageIfAny) {
        Bundle extras = new Bundle();
        extras.putString("com.fenvolia.autoarduino.EXTRA_SERVICE_CONNECTION_CHANGED_ERROR", errorMessageIfAny);
        AppLoader.broadcast(AutoArduino.getContext(), "com.fenvolia.autoarduino.ACTION_SERVICE_CONNECTION_CHANGED", extras);
    }

    /**
     * Returns a PluginResult; a failed one may carry an Intent, which ConnectTask turns into the
     * error notification's touch action.
     */
    protected abstract PluginResult connect(String deviceId, int startId);

    protected abstract void write(byte[] data) throws IOException;

    private void sendData(String data) throws IOException {
        // The connection check comes first, so callers get an IOException on a closed link;
        // non-null data is then handed to a WriteDataTask.
        checkConnected();

        if (data == null) return;

        new WriteDataTask(this, data);
    }

    protected abstract boolean isConnected();

    private void checkConnected() throws IOException {
        if (!isConnected())
            throw new IOException("Connection to Arduino is not open. Use the 'Connection' action first");
    }

    /**
     * Each subclass read blocks or waits until data arrives or a timeout passes. onDataRead drops
     * null and empty results, so timed-out reads only start another pass.
     */
    public void readLoop() throws IOException {
        while (reading && isConnected()) {
            checkConnected();
            String newData = read();
            onDataRead(newData);
        }
    }

    protected abstract String read() throws IOException;

    protected void onDataRead(String data) {
        if (AppLoader.isNullOrEmpty(data)) return;

        sendTimer.append(data);
    }

    protected abstract void disconnect() throws IOException;

    protected Device getDevice() {
        return device;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startId = super.onStartCommand(intent, flags, startId);

        if (isConnected()) {
            notifyConnectionChanged(null);
            return startId;
        }

        String deviceId = intent.getStringExtra(DEVICE_ID_KEY);
        if (deviceId == null)
            return showError("No device to connect to", startId);

        DeviceDatabase db = DeviceDatabase.getInstance(AutoArduino.getContext());
        device = db.getItemById(deviceId);

        if (device == null) {
            return showError("No device to connect to", startId);
        }

        // The connect call and the rest of setup are handed to ConnectTask; this method returns
        // right after creating it.
        new ConnectTask(this, deviceId, startId);

        return startId;

    }

    void handleCommand(ServiceConnectionCommand command) throws IOException {
        // A stop command stops this service only when its type matches. Otherwise the command's
        // text, if any, is written, and stop commands built by stopService carry none.
        if (command.shouldStop() && getServiceType().equals(command.getServiceType())) {
            stopSelf();
        } else {
            String autoArduinoCommand = command.getAutoArduinoCommand();
            if (autoArduinoCommand != null)
                sendData(autoArduinoCommand);
        }
    }

    final int showError(String message, int startId) {
        return showErrorNotification(message, startId, null);
    }

    /**
     * With a PendingIntent, a high-priority notification is posted whose touch opens that intent,
     * and its text gets a "Touch here to fix: " prefix; without one, no notification is posted.
     * Either way, the message is broadcast as the connection error, the service stops itself and
     * startId comes back unchanged.
     */
    @TargetApi(16)
    int showErrorNotification(String message, int startId, PendingIntent pi) {

        if (pi != null) {

            NotificationInfo info = new NotificationInfo(AutoArduino.getContext())
                    .setTitle("Error Connecting")
                    .setNotificationKey(message);

            info.setContentPendingIntent(pi);
            message = "Touch here to fix: " + message;

            if (SdkVersion.isAtLeast(16))
                info.setPriority(Notification.PRIORITY_HIGH);
            info.setVibratePattern("0,250,0,250");
            info.useDefaultSound();

            info.setText(message);
            info.setNotificationKey("Error Connecting");

            info.sendAsync();
        }

        notifyConnectionChanged(message);
        stopSelf();

        return startId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        currentServiceType = null;
        notifyConnectionChanged(null);
        AppLoader.unregisterReceiver(AutoArduino.getContext(), commandReceiver);

        if (thread != null) {
            reading = false;
        }

        try {
            disconnect();
        } catch (IOException e) {
            ArduinoUtils.logConnection("Couldn't close connection");
        }
    }

    @Override
    protected String getNotificationText() {
        return "Arduino Connected through " + getServiceType().name();
    }

    @Override
    protected String getNotificationTitle() {
        return "AutoArduino";
    }

    @Override
    public boolean isForegroundEnabled(Context context) {
        return true;
    }

    protected abstract ServiceType getServiceType();
}
