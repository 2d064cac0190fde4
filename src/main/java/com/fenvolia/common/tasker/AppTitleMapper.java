/*
 * Turns a KeyValue into its value, used as the shown title of each entry given to
 * setListPreferenceValues; any other input type throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.KeyValue;
import com.fenvolia.common.functional.Transformer;

class AppTitleMapper implements Transformer {
    private final NotificationAppsCallback owner;

    AppTitleMapper(NotificationAppsCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object run(Object o) {
        return getTitle((KeyValue)o);
    }

    public String getTitle(KeyValue s) {
        return s.getValue();
    }
}
