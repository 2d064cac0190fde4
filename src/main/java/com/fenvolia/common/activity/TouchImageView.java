package com.fenvolia.common.activity;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view whose zoom and focus an ImageState holds.
 */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context) {
        super(context);
    }
}
