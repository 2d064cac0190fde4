package com.fenvolia.common.item;

import android.widget.ImageView;

/**
 * Shows an item's image.
 */
public interface ImageHolder {
    ImageView getImageView();
}
