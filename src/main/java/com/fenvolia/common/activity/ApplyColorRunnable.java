/*
 * Cancel action of the transparency seek bar: it stores the color string without an alpha prefix.
 */
package com.fenvolia.common.activity;

class ApplyColorRunnable implements Runnable {
    final TransparencyRunnable runnable;

    ApplyColorRunnable(TransparencyRunnable r) {
        this.runnable = r;
    }

    @Override
    public void run() {
        ColorPicker.setPreferenceText(this.runnable.preference, this.runnable.color, this.runnable.callback);
    }
}
