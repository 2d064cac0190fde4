package com.fenvolia.common.item;

/**
 * An item whose image is shown by an ImageHolder.
 */
public interface Holder {
    ImageHolder getStore();
}
