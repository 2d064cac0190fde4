/*
 * Forwards every seek bar progress change to an optional Callback as a boxed Integer; touch start
 * and touch stop are ignored.
 */
package com.fenvolia.common.dialogs;

import android.widget.SeekBar;

import com.fenvolia.common.callback.Callback;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Callback callback;

    SeekBarChangeListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code are reported as well as drags by the
        // user.
        if (this.callback != null) {
            this.callback.run(progress);
        }
    }
}
