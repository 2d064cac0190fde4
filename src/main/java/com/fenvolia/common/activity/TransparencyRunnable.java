/*
 * Posted to the main thread by ColorPicker.applyColor. It either stores the opaque color at once
 * or shows a transparency seek bar. The bar's value goes to TransparencyCallback, which adds
 * alpha, and its cancel action, ApplyColorRunnable, stores the color unchanged.
 */
package com.fenvolia.common.activity;

import android.app.Activity;
import android.preference.EditTextPreference;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.dialogs.SeekBarDialogs;

final class TransparencyRunnable implements Runnable {
    final boolean askTransparency;
    final EditTextPreference preference;
    final String color;
    final Callback callback;
    final Activity activity;

    TransparencyRunnable(boolean askTrans, EditTextPreference pref, String colorStr, Callback cb, Activity act) {
        this.askTransparency = askTrans;
        this.preference = pref;
        this.color = colorStr;
        this.callback = cb;
        this.activity = act;
    }

    @Override
    public void run() {
        // False when ColorCallback received a turnScreenOn of false; null or true leads to the
        // dialog.
        if (!this.askTransparency) {
            ColorPicker.setPreferenceText(this.preference, this.color, this.callback);
            return;
        }
        SeekBarDialogs.showSeekBar(this.activity, "Tranparency", "Set transparency level.\nLeft is totally transparent, right is totally opaque.\nCancel to not set transparency.", new TransparencyCallback(this), new ApplyColorRunnable(this));
    }
}
