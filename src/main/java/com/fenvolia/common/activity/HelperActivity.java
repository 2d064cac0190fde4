/*
 * Activity that other code obtains as a host for UI work. getActivityWithOptions runs an
 * ActivityTask to get an instance, or null on failure. onCreate publishes the instance in a static
 * field and sends an event. onDestroy clears the field and sends a destroyed event. Each activity
 * result goes to a separate thread.
 */
package com.fenvolia.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.ResultCallback;
import com.fenvolia.log.ActivityLogTabs;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class HelperActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction.
     */
    public static HelperActivity instance;
    public ResultCallback<Integer, Integer, Intent> resultCallback;

    /**
     * Returns as soon as the thread starts; the caller gets no result from this call.
     */
    public static void runOnActivityReady(Context context, Callback<Activity> callback) {
        ContextThread thread = new ContextThread(context, callback);
        thread.start();
    }

    public static HelperActivity getActivity(Context context) {
        return getActivityWithOptions(context,null);
    }
    /**
     * Tenta retornar uma activity.
     *
     * @param context Uma classe que dê contexto (Ex: MainActivity.this).
     * @return a activity ou null em caso de algum erro.
     */
    public static HelperActivity getActivityWithOptions(Context context, Boolean turnScreenOn) {
        // turnScreenOn may be null; getActivity passes null, and the value travels to the launcher
        // task in LaunchParams.
        ActivityLauncherTask activityLauncherTask = new ActivityLauncherTask(new LaunchParams(context,turnScreenOn));
        ActivityTask activityTask = new ActivityTask(activityLauncherTask);
        // An execution failure is printed and written to the default activity log, while a timeout
        // is only printed; both cases end by returning null.
        try {
            return activityTask.getWithExceptions();
        } catch (ExecutionException e) {
            e.printStackTrace();
            ActivityLogTabs.logDefault(context, e.toString());
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is published before the event is sent, so anything reacting to
        // gottenactivity can already read instance.
        instance = this;
        AppLoader.sendEvent(this, "gottenactivity");

        // The extra defaults to true, so a launch that does not set it still turns the screen on
        // and shows over the keyguard.
        boolean turnOnScreen = getIntent().getBooleanExtra("com.fenvolia.common.EXTRA_TURN_SCREEN_ON",true);
        if (turnOnScreen) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        AppLoader.sendEvent(this, "com.fenvolia.activity.ACTION_ACTIVITY_DESTROYED");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onActivityResult runs on the main thread; ActivityResultThread gets this activity and
        // all three result values and handles them on its own thread.
        Thread t = new ActivityResultThread(this, requestCode, resultCode, data);
        t.start();

    }
}
