/*
 * Ok listener that passes the seek bar's progress at click time to a required Callback, so moves
 * made after the dialog opened are included.
 */
package com.fenvolia.common.dialogs;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.fenvolia.common.callback.Callback;

final class SeekBarOkListener implements DialogInterface.OnClickListener {
    final Callback callback;
    final SeekBar seekBar;

    SeekBarOkListener(Callback callback, SeekBar seekBar) {
        this.callback = callback;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.run(this.seekBar.getProgress());
    }


}
