/*
 * Preference click handler that opens the file browser when auto-browse is on, returning true to
 * mark the click handled either way.
 */
package com.fenvolia.common.activity;

import android.preference.Preference;

class BrowseClickListener implements Preference.OnPreferenceClickListener {
    final FilePicker picker;

    BrowseClickListener(FilePicker c) {
        this.picker = c;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.picker.isAutoBrowse()) {
            this.picker.browse();
        }
        return true;
    }
}
