/*
 * Outcome of a plugin run: a success flag, code and message, plus a transient intent and action
 * type. getResultCode turns it into an int: -1 for success, 2 for a failure without a code, and
 * otherwise the absolute hash of the code plus 10. toString gives "OK" or "Error code: message".
 */
package com.fenvolia.common.tasker;

import android.content.Intent;

import com.fenvolia.common8.NotificationInfo.NotificationInfoActionType;

public class PluginResult {
    public boolean success;
    public String code;
    public String message;
    public boolean showResult;
    /**
     * Transient, so serialization that honours the modifier skips this field and actionType.
     */
    public transient Intent intent;
    public transient NotificationInfoActionType actionType;

    public PluginResult(String message) {
        setCodeAndMessage(message);
    }

    public PluginResult(String message,Intent intent, NotificationInfoActionType actionType) {
        this(message);
        this.intent = intent;
        this.actionType = actionType;
    }

    /**
     * A message-only result is a failure whose code equals its message.
     */
    protected void setCodeAndMessage(String message) {
        setCodeAndMessageOnly(false, message, message);
    }

    private void setCodeAndMessageOnly(Boolean success, String code, String message) {
        setFields(success, code, message, false);
    }

    public PluginResult(Boolean success, String code, String message) {
        setFields(success, code, message,false);
    }

    private void setFields(Boolean success, String code, String message,boolean showResult) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.showResult = showResult;
    }

    /**
     * The code is the decimal hashCode of the message, so equal exception texts share a code.
     */
    public PluginResult(Exception e) {
        success = false;
        String message = e.toString();
        if (message != null)
            this.message = message;
        else
            this.message = e.getClass().getName();
        code = "" + this.message.hashCode();

    }

    public Integer getErrorCode() {
        return code != null ? Math.abs(code.hashCode()) : null;
    }

    public PluginResult() {
        this(true);
    }

    /**
     * success must be non-null because it is unboxed. code stays null, so a failure built here has
     * result code 2.
     */
    public PluginResult(Boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        if (success) return -1;

        if (code == null) {
            return 2;
        } else {
            // Example: if the code's hash has absolute value 5, the result is 15.
            return getErrorCode() + 10;
        }
    }

    @Override
    public String toString() {
        if (success)
            return "OK";

        return "Error " + code + ": " + message;

    }

}
