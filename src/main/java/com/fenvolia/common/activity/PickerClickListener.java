/*
 * Preference click handler that shows the "Pick color?" confirm dialog and returns true to mark
 * the click handled.
 */
package com.fenvolia.common.activity;

import android.preference.Preference;

class PickerClickListener implements Preference.OnPreferenceClickListener {
    final ColorPicker picker;

    PickerClickListener(ColorPicker p) {
        this.picker = p;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.picker.showPickDialog();
        return true;
    }
}
