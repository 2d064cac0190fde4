/*
 * Holder for a TouchImageView's zoom scale, focus point and scale type, with mutable public fields
 * and a final reference to the owning view.
 */
package com.fenvolia.common.activity;

import android.widget.ImageView;

class ImageState {
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;
    final TouchImageView view;

    public ImageState(TouchImageView owner, float sc, float fx, float fy, ImageView.ScaleType st) {
        this.view = owner;
        this.scale = sc;
        this.focusX = fx;
        this.focusY = fy;
        this.scaleType = st;
    }
}
