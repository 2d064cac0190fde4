/*
 * Click handler that shows the activity's Tasker variables in a list titled Select Tag and passes
 * the chosen one to TagInsertCallback.
 */
package com.fenvolia.common.tasker;

import android.preference.EditTextPreference;
import android.view.View;

import com.fenvolia.common.dialogs.ListChoiceDialog;

class TagSelectClickListener implements View.OnClickListener {
    /**
     * Package-visible so that TagInsertCallback can read the activity and preference.
     */
    final TaskerPluginActivity activity;
    final EditTextPreference preference;

    TagSelectClickListener(TaskerPluginActivity activity, EditTextPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        ListChoiceDialog.showListChoice(activity.context,
                "Select Tag",
                activity.taskerVars, new TagInsertCallback(this));
    }
}
