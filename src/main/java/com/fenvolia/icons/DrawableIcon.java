package com.fenvolia.icons;

/**
 * An icon given by its drawable resource id, with a name to show for it.
 */
public class DrawableIcon {
    private int resId;
    private String name;

    public DrawableIcon(int resId) {
        this(resId, null);
    }

    public DrawableIcon(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }
}
