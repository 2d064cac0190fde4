/*
 * Turns a KeyValue into its name, used as the key of each entry given to setListPreferenceValues;
 * any other input type throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.KeyValue;
import com.fenvolia.common.functional.Transformer;

class AppKeyMapper implements Transformer {
    private final NotificationAppsCallback owner;

    AppKeyMapper(NotificationAppsCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object run(Object o) {
        return getKey((KeyValue)o);
    }

    public String getKey(KeyValue s) {
        return s.getName();
    }
}
