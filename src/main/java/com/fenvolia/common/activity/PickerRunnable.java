/*
 * Yes action of the color confirm dialog; it starts the external picker for result.
 */
package com.fenvolia.common.activity;

class PickerRunnable implements Runnable {
    final ColorPicker picker;

    PickerRunnable(ColorPicker p) {
        this.picker = p;
    }

    @Override
    public void run() {
        this.picker.launchPicker();
    }
}
