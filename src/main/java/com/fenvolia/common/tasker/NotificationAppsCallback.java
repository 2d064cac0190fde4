/*
 * Callback that fills the notification-apps selector once the app list arrives. A null or empty
 * list leaves the preference untouched. Otherwise it enables the preference, sets its summary and
 * fills its entries, with each KeyValue's value as the title and its name as the key.
 */
package com.fenvolia.common.tasker;

import android.preference.MultiSelectListPreference;

import com.fenvolia.common.KeyValueList;
import com.fenvolia.common.callback.Callback;

class NotificationAppsCallback implements Callback {
    private final TaskerPluginActivity activity;
    private final MultiSelectListPreference notificationAppsPreference;

    NotificationAppsCallback(TaskerPluginActivity activity, MultiSelectListPreference notificationAppsPreference) {
        this.activity = activity;
        this.notificationAppsPreference = notificationAppsPreference;
    }

    @Override
    public void run(Object o) {
        // The argument must be a KeyValueList, or the cast throws ClassCastException.
        updateNotificationApps((KeyValueList) o);
    }

    public void updateNotificationApps(KeyValueList result) {
        if (result != null && result.size() > 0) {
            notificationAppsPreference.setEnabled(true);
            notificationAppsPreference.setSummary("Choose which apps' notifications you want to intercept.");
            TaskerPluginActivity.setListPreferenceValues(notificationAppsPreference, result, new AppTitleMapper(this), new AppKeyMapper(this));
        }
    }
}
