package com.fenvolia.common8;

import android.content.Context;

import com.fenvolia.common.tasker.IntentTaskerActionPlugin;
import com.fenvolia.common.tasker.IntentTaskerPlugin;

import java.util.Date;
import java.util.HashMap;

/**
 * Holds one received value together with the request id of its query and a timestamp that the
 * owning list uses for expiry.
 */
public abstract class LastUpdate<T> {
    protected Context context;
    private T value;
    private int requestId;

    protected LastUpdate(Context context, T value, boolean log) {
        this(context, value, log, true);
    }

    /**
     * Fields are set before logging and querying because both read the value; onCreated runs last,
     * after any query has set the request id and timestamp.
     */
    protected LastUpdate(Context context, T value, boolean log, boolean sendQuery) {
        this.context = context;
        this.value = value;
        creationTime = new Date().getTime();
        if (log)
            logMessage(String.format("New %s: %s;", getTypeName(), valueToString(value)));
        if (sendQuery) {
            // Without a value class no query is sent, so the request id and timestamp both stay 0
            // and the owning list treats the entry as expired at its next sweep.
            if (getValueClass() != null) {
                sendQuery(context);
            }
        }
        onCreated();
    }

    /**
     * Stores the request id of this query and restarts the expiry clock.
     */
    protected void sendQuery(Context context) {
        requestId = IntentTaskerActionPlugin.RequestQuerySetOk(context, this.getValueClass());
        updateTimestamp();
    }

    public void updateTimestamp() {
        setTimestamp(new Date().getTime());
    }

    protected String valueToString(T value) {
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        return value != null ? value.toString() : super.toString();
    }

    /**
     * A null value is filled lazily from createValue; the default returns null, so the value then
     * stays null.
     */
    public T getValue() {
        if (value == null)
            value = createValue();
        return value;
    }
    protected T createValue(){
        return null;
    }

    protected void onCreated() {
    }

    protected abstract void logMessage(String message);

    protected String getTypeName() {
        T value = getValue();
        return value == null ? getClass().getName() : value.getClass().getName();
    }

    abstract protected Class<?> getValueClass();

    public void addLocalVariables(HashMap<String, String> map, String prefix, Object value) {
        if (value != null) {
            HashMap<String, String> valueAsVarMap =
                    IntentTaskerPlugin.getLocalVarAndValues(context, prefix, value);
            map.putAll(valueAsVarMap);
        }
    }

    public int getRequestId() {
        return requestId;
    }

    private long creationTime;

    /**
     * Two updates count as equal when their request ids match; hashCode returns that same id so
     * the two agree.
     */
    @Override
    public boolean equals(Object o) {
        return ((LastUpdate) o).getRequestId() == getRequestId();
    }

    @Override
    public int hashCode() {
        return getRequestId();
    }

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
