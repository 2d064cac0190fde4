/*
 * Stand-in for the parts of Android that Robolectric, which plays Android here, leaves out: it
 * runs the services the app starts (one instance per class, started again for each new start),
 * destroys them once they stop, lists them as running to ActivityManager, and keeps the main
 * looper turning while the app's worker threads work.
 */
package com.fenvolia.autoarduino.hosts;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class AndroidHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    private int startId = 0;
    /**
     * What the app keeps for the life of its process, holding the process's context. Robolectric
     * makes a new application for each test in the same JVM, so a new host clears these, as a new
     * process would start without them.
     */
    private static final String[][] PROCESS_SINGLETONS = {
            {"com.fenvolia.autoarduino.devices.DeviceDatabase", "instance"},
            {"com.fenvolia.common.tasker.TargetsDatabase", "instance"},
            {"com.fenvolia.log.LogOpenHelper", "instance"},
            {"com.fenvolia.autoapps.BroadcastReceiverAutoApps", "actions"},
    };

    public AndroidHost() {
        for (String[] singleton : PROCESS_SINGLETONS) {
            try {
                ReflectionHelpers.setStaticField(Class.forName(singleton[0]), singleton[1], null);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Application getApp() {
        return app;
    }

    /**
     * One turn: the main looper's pending work, then the services that stopped or were started.
     */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication shadowApp = shadowOf(app);
        for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(running.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) destroy(entry.getKey());
        }
        for (Intent stopped; (stopped = shadowApp.getNextStoppedService()) != null; ) {
            destroy(stopped.getComponent().getClassName());
        }
        for (Intent started; (started = shadowApp.getNextStartedService()) != null; ) {
            start(started);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns until the condition holds; false when it still doesn't after timeoutMillis.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Keeps turning for a while, for work that has no end to wait for.
     */
    public void run(long millis) {
        waitFor(() -> false, millis);
    }

    /**
     * Destroys the running services, as the end of the app's process would.
     */
    public void shutdown() {
        for (String name : new ArrayList<>(running.keySet())) destroy(name);
    }

    public boolean isRunning(Class<? extends Service> service) {
        return running.containsKey(service.getName());
    }


    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = running.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.put(name, controller);
            listRunning();
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    private void destroy(String name) {
        ServiceController<? extends Service> controller = running.remove(name);
        if (controller != null) {
            controller.destroy();
            listRunning();
        }
    }

    private void listRunning() {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String name : running.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }
}
