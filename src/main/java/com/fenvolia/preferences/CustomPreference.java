package com.fenvolia.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference declared in a screen's XML whose value a config screen keeps as text.
 */
public class CustomPreference extends Preference {
    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
