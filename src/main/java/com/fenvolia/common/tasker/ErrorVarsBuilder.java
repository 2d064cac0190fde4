/*
 * Builds the map of Tasker variables returned when a plugin action finishes. It starts with the
 * plugin's own local variables and, only for a failed result, adds the error message and code. A
 * failure can also post a notification when the user setting for action errors is on. The Context
 * passed to apply is not used; the one given to the constructor is.
 */
package com.fenvolia.common.tasker;

import android.content.Context;
import android.content.Intent;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.DrawableIds;
import com.fenvolia.common.Prefs;
import com.fenvolia.common.StringIds;
import com.fenvolia.common.callback.BiFunction;
import com.fenvolia.common8.NotificationInfo;
import com.fenvolia.common8.NotificationInfo.NotificationInfoActionType;

import java.util.HashMap;

final class ErrorVarsBuilder implements BiFunction<Context, Intent, HashMap<String, String>> {
    private final IntentTaskerActionPlugin plugin;
    private final PluginResult result;
    private final Context context;

    ErrorVarsBuilder(IntentTaskerActionPlugin plugin, PluginResult result, Context context) {
        this.plugin = plugin;
        this.result = result;
        this.context = context;
    }

    @Override
    public HashMap<String, String> apply(Context context, Intent intent) {
        HashMap<String, String> varsError = new HashMap<>();
        // A null plugin is allowed and just leaves the map empty before any error entries.
        if (plugin != null)
            plugin.fillLocalVarsAndValues(varsError);
        if (!this.result.success) {
            // The notification depends only on this setting; the err and errmsg variables below
            // are added even when it is off.
            if (Prefs.getBooleanRes(this.context, StringIds.config_notify_action_errors)) {
                String errorTitle = this.context.getString(StringIds.app_name) + " action error";
                NotificationInfo errorNotification = new NotificationInfo(this.context)
                        .setNotificationKey(this.result.code)
                        .setTitle(errorTitle)
                        .setText(this.result.message);
                // The result's own intent is used only when both it and its action type are set;
                // if either is missing, a Copy Error action carrying the title and message is used
                // instead.
                if (this.result.intent != null && this.result.actionType != null) {
                    errorNotification
                            .setContentIntent(this.result.intent)
                            .setContentType(this.result.actionType);
                } else {
                    errorNotification
                            .setAction1Intent(AppLoader.createCopyIntent(errorTitle, this.result.message, null))
                            .setAction1Type(NotificationInfoActionType.Activity)
                            .setAction1Label("Copy Error")
                            .setAction1IconRes(DrawableIds.ic_content_copy);
                }
                errorNotification.sendAsync();
            }
            // Each error variable is added only when its value is non-null, so a failure without a
            // message or code leaves that key out.
            if (this.result.message != null)
                varsError.put("errmsg", this.result.message);
            if (this.result.getErrorCode() != null)
                varsError.put("err", this.result.getErrorCode().toString());
        }
        return varsError;
    }
}
