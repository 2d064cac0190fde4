/*
 * Wraps each incoming value through the subclass's createUpdate and appends it to updateList,
 * which is also the monitor for every synchronized list operation. storeUpdate can also take a
 * partial wake lock, which a WakeLockReleaser thread drops about five seconds later.
 * getLastUpdateFiltered releases that lock before it looks anything up, then returns either the
 * newest entry or the one whose request id matches the condition. Expired entries are swept as
 * part of each fetch. Wake-lock state is guarded by the separate lock object.
 */
package com.fenvolia.common8;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.fenvolia.common.AnalyticsApplication;
import com.fenvolia.common.ListUtil;
import com.fenvolia.common.callback.Function;
import com.fenvolia.common.tasker.IntentTaskerConditionPlugin;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Keeps recent updates in a bounded list; callers fetch either the newest one or the one whose
 * request id matches a condition.
 */
public abstract class LastUpdateManager<TUpdate, TLastReceivedUpdate extends LastUpdate<TUpdate>> {
    /**
     * Shared by all managers. UpdateList trims from the front only while size exceeds this value
     * and then appends, so the list peaks at 51 entries: at 50 nothing is trimmed and the add
     * makes 51, and the next add trims back to 50 before appending again.
     */
    static int maxSize = 50;
    /**
     * Null when no lock has been taken or after a release; read and replaced only inside
     * synchronized (lock).
     */
    private PowerManager.WakeLock wakeLock;
    private LinkedList updates = new LinkedList();
    /**
     * Created with this manager as owner; its insert, lookup and trim methods synchronize on this
     * same object.
     */
    UpdateList updateList = new UpdateList(this);
    /**
     * Guards wakeLock only; list access uses updateList as its monitor instead.
     */
    private Object lock = new Object();

    public LastUpdateManager() {
    }

    /**
     * Simple name of the concrete subclass, so each manager's log lines carry their own tag after
     * "LASTMESSAGE".
     */
    private String tag = this.getClass().getSimpleName();

    void log(String message) {
        Log.v("LASTMESSAGE" + tag, message);
    }

    /**
     * Same as storeUpdate without a wake lock.
     */
    public void receive(Context context, TUpdate update) {
        storeUpdate(context, update, false);
    }

    /**
     * The wrapper is built and logged before it is appended, and the wake lock, when requested, is
     * taken only after the update is in the list.
     */
    public void storeUpdate(Context context, TUpdate update, boolean wakelock) {
        TLastReceivedUpdate lastUpdate = createUpdate(context, update);
        log(String.format("Received last update %s", lastUpdate.toString()));
        updateList.addUpdate(lastUpdate);
        if (wakelock) acquireWakeLock(context);
    }

    /**
     * A new lock and a new releaser thread are created only when none is currently held, so
     * several stores within five seconds share one hold that ends when the first releaser fires.
     */
    private void acquireWakeLock(Context context) {
        synchronized (lock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "AutoRemoteMessageWakelock");
                wakeLock.acquire();
                Log.v("WAKELOCK", "Aquired wakelock");
                new WakeLockReleaser(this).start();
            }
        }
    }

    /**
     * Calling it with nothing held only clears the field; the field is always reset to null, so
     * the next store creates a fresh lock.
     */
    final void releaseWakeLock() {
        synchronized (lock) {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    Log.v("WAKELOCK", "Released wakelock");
                }
                wakeLock = null;
            }
        }
    }

    public TLastReceivedUpdate getLastUpdate(IntentTaskerConditionPlugin condition) {
        return getLastUpdateFiltered(condition, null);
    }

    /**
     * Fetching releases the wake lock first, since the update is being consumed. A null condition
     * or a request id of -1 means newest; any other id is looked up among the updates' request ids.
     */
    public TLastReceivedUpdate getLastUpdateFiltered(IntentTaskerConditionPlugin condition, Function<TLastReceivedUpdate, Boolean> filterForVariableReplacement) {
        releaseWakeLock();
        int messageId = condition != null ? condition.getRequestId() : -1;
        TLastReceivedUpdate lastMessage = null;
        if (messageId == -1) {
            if (updateList.size() > 0) {
                if (filterForVariableReplacement == null) {
                    // addUpdate appends, so the last element is the newest; this path does not
                    // refresh its timestamp, unlike a lookup by request id.
                    lastMessage = (TLastReceivedUpdate) updateList.get(updateList.size() - 1);
                    log(String.format("Fetched last update state %s", lastMessage.toString()));
                } else {
                    // A copy of the list is searched, so the filter runs over a snapshot instead
                    // of the live list.
                    lastMessage = ListUtil.findLast(AnalyticsApplication.getInstance(), new ArrayList(updateList), filterForVariableReplacement);
                }

                // The sweep runs after the entry is chosen, so the returned update may itself be
                // one that is now removed.
                updateList.removeExpired();

            }
        } else {
            // This lookup refreshes the matched entry's timestamp before sweeping, so a matched
            // update stays for another 30 seconds.
            lastMessage = (TLastReceivedUpdate) updateList.findUpdateByRequestId(messageId);
            if (lastMessage != null)
                log(String.format("Fetched last update event %s", lastMessage.toString()));
        }
        if (lastMessage == null)
            log("No last update to get with messageId " + messageId);
        return lastMessage;
    }

    /**
     * Builds the wrapper for each stored value; called once per storeUpdate.
     */
    public abstract TLastReceivedUpdate createUpdate(Context context, TUpdate update);
}
