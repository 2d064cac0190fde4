/*
 * Hands one picked color to its callback on a new thread. The callback, a ColorCallback, then
 * posts the UI work back to the main thread.
 */
package com.fenvolia.common.activity;

import com.fenvolia.common.callback.Callback;

class ColorResultThread extends Thread {
    final ColorPicker picker;
    final Callback callback;
    final Integer color;

    ColorResultThread(ColorPicker p, Callback cb, Integer c) {
        this.picker = p;
        this.callback = cb;
        this.color = c;
    }

    @Override
    public void run() {
        callback.run(color);
    }
}
