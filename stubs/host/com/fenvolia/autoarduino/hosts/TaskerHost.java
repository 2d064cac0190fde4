/*
 * Stand-in for Tasker, the host program of the plug-in, which can't be had. It does the host's
 * part of the plug-in protocol and no more: it opens a config screen with EDIT_SETTING (or
 * EDIT_CONDITION) and the saved bundle and blurb, and takes back the new ones; it fires an
 * action's bundle with an ordered FIRE_SETTING and a completion intent, and reads the result code
 * and variables; and when the app asks for a query (REQUEST_QUERY) it queries the watched
 * condition with QUERY_CONDITION, handing back the request's pass-through data.
 */
package com.fenvolia.autoarduino.hosts;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class TaskerHost {
    public static final String EDIT_SETTING = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    public static final String EDIT_CONDITION = "com.twofortyfouram.locale.intent.action.EDIT_CONDITION";
    public static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    public static final String EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
    public static final int SATISFIED = 16;
    public static final int UNSATISFIED = 17;
    public static final int PENDING = 3;
    private static final String EXTRA_VARIABLES = "net.dinglisch.android.tasker.extras.VARIABLES";
    private static final String EXTRA_PASS_THROUGH = "net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA";
    private static final String EXTRA_ACTIVITY = "com.twofortyfouram.locale.intent.extra.ACTIVITY";

    private final AndroidHost android;
    private final Application app;
    private int completions = 0;
    private final List<Result> queryResults = new ArrayList<>();

    public TaskerHost(AndroidHost android) {
        this.android = android;
        this.app = android.getApp();
    }

    /**
     * A result code with the variables that came with it.
     */
    public static class Result {
        public final int code;
        public final Bundle variables;

        Result(int code, Bundle variables) {
            this.code = code;
            this.variables = variables == null ? new Bundle() : variables;
        }

        public String get(String variable) {
            return variables.getString(variable);
        }

        @Override
        public String toString() {
            return code + " " + variables;
        }
    }

    /**
     * The saved setting: the bundle and its blurb.
     */
    public static class Saved {
        public final Bundle bundle;
        public final String blurb;

        Saved(Bundle bundle, String blurb) {
            this.bundle = bundle;
            this.blurb = blurb;
        }
    }

    /**
     * Opens a config screen as Tasker does; a null bundle is a new setting.
     */
    public <T extends Activity> ActivityController<T> edit(Class<T> screen, boolean condition, Saved previous) {
        Intent intent = new Intent(condition ? EDIT_CONDITION : EDIT_SETTING).setClass(app, screen);
        if (previous != null) {
            intent.putExtra(EXTRA_BUNDLE, previous.bundle);
            intent.putExtra(EXTRA_BLURB, previous.blurb);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        android.step();
        return controller;
    }

    /**
     * What the screen handed back when it finished; null when it was cancelled.
     */
    public Saved saved(Activity screen) {
        android.step();
        Intent result = shadowOf(screen).getResultIntent();
        if (shadowOf(screen).getResultCode() != Activity.RESULT_OK || result == null) return null;
        return new Saved(result.getBundleExtra(EXTRA_BUNDLE), result.getStringExtra(EXTRA_BLURB));
    }

    /**
     * Fires the action as Tasker does and waits for its result; null when none came in time.
     */
    public Result fire(Bundle bundle, long timeoutMillis) {
        String completionAction = "net.dinglisch.android.tasker.COMPLETED_" + (++completions);
        final Result[] completion = new Result[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completion[0] = new Result(intent.getIntExtra("net.dinglisch.android.tasker.extras.RESULT_CODE", 0), intent.getBundleExtra(EXTRA_VARIABLES));
                context.unregisterReceiver(this);
            }
        }, new IntentFilter(completionAction));
        Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").setPackage(app.getPackageName());
        fire.putExtra(EXTRA_BUNDLE, bundle);
        fire.putExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT", new Intent(completionAction).toUri(Intent.URI_INTENT_SCHEME));
        final Result[] ordered = new Result[1];
        app.sendOrderedBroadcast(fire, null, new ResultCatcher(ordered), null, 0, null, null);
        android.waitFor(() -> ordered[0] != null && (ordered[0].code != PENDING || completion[0] != null), timeoutMillis);
        return ordered[0] != null && ordered[0].code == PENDING ? completion[0] : ordered[0];
    }

    /**
     * From now on, each REQUEST_QUERY for this condition's screen is answered with a query of its
     * saved bundle; the results collect in queryResults.
     */
    public void watch(final Class<? extends Activity> conditionScreen, final Bundle bundle) {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (conditionScreen.getName().equals(intent.getStringExtra(EXTRA_ACTIVITY))) {
                    final Bundle passThrough = intent.getBundleExtra(EXTRA_PASS_THROUGH);
                    Intent query = new Intent("com.twofortyfouram.locale.intent.action.QUERY_CONDITION").setPackage(app.getPackageName());
                    query.putExtra(EXTRA_BUNDLE, bundle);
                    if (passThrough != null) query.putExtra(EXTRA_PASS_THROUGH, passThrough);
                    final Result[] result = new Result[1];
                    app.sendOrderedBroadcast(query, null, new ResultCatcher(result) {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            super.onReceive(context, intent);
                            queryResults.add(result[0]);
                        }
                    }, null, 0, null, null);
                }
            }
        }, new IntentFilter("com.twofortyfouram.locale.intent.action.REQUEST_QUERY"));
    }

    public List<Result> queryResults() {
        return queryResults;
    }

    private static class ResultCatcher extends BroadcastReceiver {
        private final Result[] into;

        ResultCatcher(Result[] into) {
            this.into = into;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = getResultExtras(false);
            into[0] = new Result(getResultCode(), extras == null ? null : extras.getBundle(EXTRA_VARIABLES));
        }
    }
}
