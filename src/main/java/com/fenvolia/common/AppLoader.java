package com.fenvolia.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common.tasker.IntentTaskerPlugin;
import com.fenvolia.log.ActivityLogTabs;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by every part of the app: threads, the in-app broadcast channel, strings,
 * parsing, dialogs and notifications, errors, installed apps and the unlock-key check.
 */
@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
public class AppLoader {

    /**
     * The handler that was the default before setExceptionHandler; never null.
     */
    public static Thread.UncaughtExceptionHandler defaultExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            thread.getThreadGroup().uncaughtException(thread, ex);
        }
    };
    private static boolean defaultHandlerCaptured = false;

    /* Threads */

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isUiThread() {
        return isMainThread();
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Calls the function with the attempt number 0, 1, 2... until one call does not throw, at most
     * retries times, pausing pauseMillis between attempts. Null when every attempt threw.
     */
    public static <T> T runWithRetries(Function<Integer, T> function, int retries, int pauseMillis) {
        for (int attempt = 0; attempt < Math.max(retries, 1); attempt++) {
            if (attempt > 0) sleep(pauseMillis);
            try {
                return function.call(attempt);
            } catch (Exception e) {
                Log.w("AppLoader", "Attempt " + attempt + " failed: " + e);
            }
        }
        return null;
    }

    /**
     * Same as the Function form, but the last failure is thrown.
     */
    public static void runWithRetries(Runnable runnable, int retries, int pauseMillis) {
        for (int attempt = 1; ; attempt++) {
            try {
                runnable.run();
                return;
            } catch (RuntimeException e) {
                if (attempt >= retries) throw e;
                sleep(pauseMillis);
            }
        }
    }

    /* In-app broadcasts: local to this process, the extras ride as one Bundle */

    static final String EXTRA_ACTION_BUNDLE = "com.exampledev.common.EXTRA_ACTION_BUNDLE";

    public static void broadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ACTION_BUNDLE, extras);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends the object as JSON; listenForObject turns it back into its class.
     */
    public static void broadcastObject(String action, Object object) {
        Bundle extras = new Bundle();
        extras.putString("JSON_EXTRA", JsonConverter.getInstance().toJson(object));
        broadcast(AnalyticsApplication.getInstance(), action, extras);
    }

    public static void sendEvent(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /**
     * Runs the action on the next such broadcast, once.
     */
    public static void onBroadcast(Context context, String action, Runnable runnable) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new OneShotReceiver(runnable), new IntentFilter(action));
    }

    /**
     * Hands every object broadcast with broadcastObject under this action to onObject, until the
     * receiver, which receiverOut gets, is unregistered.
     */
    public static <T> BroadcastReceiver listenForObject(Context context, String action, Callback<BroadcastReceiver> receiverOut, Callback<T> onObject, Class<T> type) {
        BroadcastReceiver receiver = new ActionBundleReceiver(new BundleActionCallback(type, onObject));
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        receiverOut.run(receiver);
        return receiver;
    }

    public static ReceiverSubscribeTask subscribeReceiver(Context context, String action, int timeoutMillis) {
        return new ReceiverSubscribeTask(context, action, timeoutMillis);
    }

    public static ReceiverSubscribeTask subscribeToBroadcast(Context context, String action, int timeoutMillis) {
        return subscribeReceiver(context, action, timeoutMillis);
    }

    /**
     * Blocks until the next such broadcast and returns its extras.
     */
    public static Bundle waitForBroadcast(Context context, String action, int timeoutMillis) throws TimeoutException {
        return subscribeReceiver(context, action, timeoutMillis).getWithTimeout();
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /* Strings */

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String nullIfEmpty(String s) {
        return isEmpty(s) ? null : s;
    }

    public static String join(List<String> list, String separator) {
        if (list == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static String join(List<String> list, String separator, Function<String, String> map) {
        ArrayList<String> mapped = new ArrayList<>();
        for (String s : list) {
            try {
                mapped.add(map.call(s));
            } catch (Exception e) {
                mapped.add(null);
            }
        }
        return join(mapped, separator);
    }

    public static String join(List<String> list) {
        return join(list, ", ");
    }

    public static String join(String[] array, String separator) {
        return array == null ? null : join(Arrays.asList(array), separator);
    }

    public static String joinArray(String[] array, String separator) {
        return join(array, separator);
    }

    /**
     * Several picked paths in one preference value; null when there are none.
     */
    public static String joinPaths(List<String> paths) {
        return paths.isEmpty() ? null : join(paths, ",");
    }

    /**
     * Splits on commas; null gives an empty list.
     */
    public static ArrayList<String> splitToList(String s) {
        return isEmpty(s) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split(",", -1)));
    }

    /**
     * Splits on the separator taken literally; null gives null.
     */
    public static String[] splitToArray(String s, String separator) {
        return s == null ? null : s.split(Pattern.quote(separator), -1);
    }

    public static String[] splitString(String s, String separator) {
        return splitToArray(s, separator);
    }

    public static ArrayList<String> stringToList(String s) {
        return splitToList(s);
    }

    public static String listToString(List<String> list) {
        return join(list, ",");
    }

    /**
     * Repeats padding on one side until the text is length long: on the left when left is set.
     */
    public static String pad(String text, String padding, int length, boolean left) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < length) {
            if (left) sb.insert(0, padding);
            else sb.append(padding);
        }
        return sb.toString();
    }

    /**
     * Adds "head: value" on a line of its own when value is not empty. headFirst places an extra
     * text in IntentTaskerPlugin's form with one; with none here, it changes nothing.
     */
    public static void appendIfNotNull(StringBuilder sb, String head, String value, boolean headFirst) {
        if (isEmpty(value)) return;
        if (sb.length() > 0) sb.append("\n");
        sb.append(head).append(": ").append(value);
    }

    /**
     * The first value that is not null, else fallback.
     */
    public static Object coalesce(Object fallback, Object... values) {
        for (Object value : values) {
            if (value != null) return value;
        }
        return fallback;
    }

    public static String booleanToString(Boolean value) {
        return value == null ? null : value.toString();
    }

    /**
     * The names of the regex's named groups, in order.
     */
    public static ArrayList<String> getRegexGroups(String regex) {
        ArrayList<String> names = new ArrayList<>();
        if (regex == null) return names;
        Matcher matcher = Pattern.compile("\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>").matcher(regex);
        while (matcher.find()) names.add(matcher.group(1));
        return names;
    }

    /* Parsing */

    public static Integer parseInt(String s, Integer defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static Integer parseInteger(String s, Integer defaultValue) {
        return parseInt(s, defaultValue);
    }

    public static Boolean parseBoolean(String s, Boolean defaultValue) {
        if ("true".equalsIgnoreCase(s)) return true;
        if ("false".equalsIgnoreCase(s)) return false;
        return defaultValue;
    }

    public static Integer parseColor(String s) {
        try {
            return Color.parseColor(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A leading number is the constant's ordinal ("1:Set to HIGH" is the second constant);
     * otherwise the text is the constant's name. Null when neither fits.
     */
    public static <E extends Enum<E>> E parseEnum(String s, Class<E> type) {
        if (isEmpty(s)) return null;
        Matcher number = Pattern.compile("^\\d+").matcher(s);
        E[] constants = type.getEnumConstants();
        if (number.find()) {
            int ordinal = Integer.parseInt(number.group());
            return ordinal < constants.length ? constants[ordinal] : null;
        }
        for (E constant : constants) {
            if (constant.name().equals(s)) return constant;
        }
        return null;
    }

    public static <E extends Enum<E>> E getEnum(String s, Class<E> type) {
        return parseEnum(s, type);
    }

    public static <E extends Enum<E>> E stringToEnum(String s, Class<E> type) {
        return parseEnum(s, type);
    }

    public static <E extends Enum<E>> String enumToString(E value, Class<E> type) {
        return value == null ? null : value.name();
    }

    /* Command matching */

    public static boolean matchesCommand(Context context, String text, String filter, String marker, Boolean exact, Boolean caseInsensitive, Boolean regex) {
        return matchCommand(text, filter, exact, caseInsensitive, regex) != null;
    }

    /**
     * For a regex filter, each named group becomes a variable, and all groups the array
     * "regexgroups".
     */
    public static void fillCommandVariables(Context context, String command, String filter, String marker, Boolean exact, Boolean caseInsensitive, Boolean regex, HashMap<String, String> vars) {
        Matcher matcher = matchCommand(command, filter, exact, caseInsensitive, regex);
        if (matcher == null || !Boolean.TRUE.equals(regex)) return;
        for (String name : getRegexGroups(filter)) {
            vars.put(name, matcher.group(name));
        }
        ArrayList<String> groups = new ArrayList<>();
        for (int i = 1; i <= matcher.groupCount(); i++) groups.add(matcher.group(i));
        IntentTaskerPlugin.addArrayVariable(vars, "regexgroups", groups);
    }

    /**
     * A matcher positioned on the match, or null for no match. An empty filter matches anything.
     */
    private static Matcher matchCommand(String text, String filter, Boolean exact, Boolean caseInsensitive, Boolean regex) {
        if (text == null) return null;
        String pattern = isEmpty(filter) ? "" : Boolean.TRUE.equals(regex) ? filter : Pattern.quote(filter);
        Matcher matcher = Pattern.compile(pattern, Boolean.TRUE.equals(caseInsensitive) ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0).matcher(text);
        boolean found = Boolean.TRUE.equals(exact) && !isEmpty(filter) ? matcher.matches() : matcher.find();
        return found ? matcher : null;
    }

    /* Dialogs, toasts, notifications */

    public static void dismissDialog(DialogInterface dialog) {
        if (dialog != null)
            new MainThreadPoster().post(new DialogDismisser(dialog));
    }

    public static void dismiss(DialogInterface dialog) {
        dismissDialog(dialog);
    }

    public static void showToast(Context context, String text) {
        new MainThreadPoster().post(new ToastRunnable(context, text, Toast.LENGTH_SHORT));
    }

    public static void showToastFromThread(Context context, String text) {
        showToast(context, text);
    }

    public static void showNotification(Context context, int icon, String title, String text) {
        showNotification(context, icon, title, text, null, false);
    }

    public static void showNotification(Context context, int icon, String title, String text, Intent tapIntent, boolean ongoing) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setOngoing(ongoing).setAutoCancel(!ongoing);
        if (tapIntent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, title.hashCode(), tapIntent, 0));
        getNotificationManager(context).notify(title.hashCode(), builder.build());
    }

    /**
     * Cancels the notification that NotificationInfo posted under this key.
     */
    public static void cancelNotification(Context context, String key) {
        if (key != null)
            getNotificationManager(context).cancel(key.hashCode());
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /* Errors */

    public static void setExceptionHandler(Callback<Throwable> callback) {
        synchronized (AppLoader.class) {
            if (!defaultHandlerCaptured && Thread.getDefaultUncaughtExceptionHandler() != null)
                defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultHandlerCaptured = true;
        }
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(callback));
    }

    public static void setErrorReporter(Callback<Throwable> callback) {
        setExceptionHandler(callback);
    }

    /**
     * Logs the error, to the system log and to the app's log screen. Never throws.
     */
    public static void handleException(Context context, Throwable e) {
        Log.e("AppLoader", "Handled exception", e);
        try {
            if (context != null) ActivityLogTabs.logError(context, e.toString());
        } catch (RuntimeException ignored) {
        }
    }

    public static void reportException(Context context, Throwable e) {
        handleException(context, e);
    }

    /**
     * Logs the error and tells the user with a toast.
     */
    public static void notifyException(Context context, Throwable e) {
        handleException(context, e);
        showToast(context, "Error: " + e.getMessage());
    }

    public static void showException(Context context, Throwable e) {
        notifyException(context, e);
    }

    /* Apps, services, intents, device */

    /**
     * Installed apps, name = package and value = label, sorted by label. Without system apps
     * unless includeSystem; only apps with a launcher entry when launchableOnly.
     */
    public static KeyValueList getInstalledApps(Context context, boolean includeSystem, boolean launchableOnly) {
        PackageManager pm = context.getPackageManager();
        KeyValueList apps = new KeyValueList();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (!includeSystem && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            if (launchableOnly && pm.getLaunchIntentForPackage(info.packageName) == null) continue;
            KeyValue app = new KeyValue();
            app.setName(info.packageName);
            app.setValue(String.valueOf(info.loadLabel(pm)));
            apps.add(app);
        }
        Collections.sort(apps, new CaseInsensitiveComparator());
        return apps;
    }

    public static KeyValueList getAllInstalledApps(Context context) {
        return getInstalledApps(context, true, false);
    }

    public static void loadApps(Context context, Callback<KeyValueList> callback, boolean useMainThread) {
        new ActionThread(context, callback, useMainThread).start();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static Intent getShareIntent(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(intent, subject);
    }

    /**
     * Offers the text to any app that takes plain text, the clipboard among them.
     */
    public static Intent createCopyIntent(String title, String text, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType == null ? "text/plain" : mimeType);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    /**
     * The store's search for a file browser.
     */
    public static Intent getFileBrowserIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=file%20manager"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void appendDeviceInfo(Context context, StringBuilder sb) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("App version: ").append(info.versionName).append("\n");
        } catch (PackageManager.NameNotFoundException e) {
        }
        sb.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n");
    }

    /**
     * The address the board calls this device back on: its Wi-Fi IPv4 address.
     */
    public static String getConnectionId(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    /* Licence */

    /**
     * True only when the unlock-key app is installed and signed with the given public key
     * (Base64 of its encoded X.509 key, whitespace ignored).
     */
    public static boolean isUnlockKeyValid(Context context, String keyPackage, boolean anyKey, String keyPublicKey) {
        if (isEmpty(keyPackage) || isEmpty(keyPublicKey)) return false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(keyPackage, PackageManager.GET_SIGNATURES);
            String expected = keyPublicKey.replaceAll("\\s", "");
            for (Signature signature : info.signatures) {
                byte[] key = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(signature.toByteArray())).getPublicKey().getEncoded();
                if (Base64.encodeToString(key, Base64.NO_WRAP).equals(expected)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Whether a full result is to be checked again instead of being kept; it only ever makes the
     * check stricter.
     */
    public static boolean shouldRetryLicenseCheck(Context context) {
        return false;
    }
}
