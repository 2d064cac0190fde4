/*
 * Receives a picked color as an Integer and applies it through ColorPicker.applyColor, but only
 * when the picker has a preference.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;

class ColorCallback implements Callback {
    final ColorPicker picker;
    final Callback callback;

    ColorCallback(ColorPicker p, Callback c) {
        this.picker = p;
        this.callback = c;
    }

    @Override
    public void run(Object color) {
        onColorPicked((Integer) color);
    }

    public void onColorPicked(Integer color) {
        if (picker.hasPreference()) {
            // turnScreenOn doubles as the ask-transparency flag: null or true shows the
            // transparency dialog, and false stores the color directly.
            ColorPicker.applyColor(picker.activity, picker.preference, color, picker.turnScreenOn != null ? picker.turnScreenOn.booleanValue() : true, callback);
        }
    }
}
