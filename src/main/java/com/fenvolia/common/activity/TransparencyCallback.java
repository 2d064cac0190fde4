/*
 * Turns a seek-bar percentage into a two-digit hex alpha and prefixes it to the stored #RRGGBB
 * color before saving it.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;

class TransparencyCallback implements Callback {
    final TransparencyRunnable runnable;

    TransparencyCallback(TransparencyRunnable r) {
        this.runnable = r;
    }

    @Override
    public void run(Object pct) {
        onTransparencySelected((Integer) pct);
    }

    public void onTransparencySelected(Integer percentTransparency) {
        // Integer division truncates: 50% gives 127 (7F), 100% gives 255 (FF), and 0% gives 0.
        String transparency = Integer.toString((percentTransparency * 255) / 100, 16).toUpperCase();
        if (transparency.length() == 1) {
            // Pads single digits; for example, 5% gives 12, which becomes "0C" and then #0CRRGGBB.
            transparency = "0" + transparency;
        }
        String colorWithTransparency = "#" + transparency + this.runnable.color.replace("#", "");
        ColorPicker.setPreferenceText(this.runnable.preference, colorWithTransparency, this.runnable.callback);
    }
}
