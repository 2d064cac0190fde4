/*
 * Turns a KeyValue into its name, used as an entry key; any other input type throws
 * ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.KeyValue;
import com.fenvolia.common.functional.Transformer;

class SettingKeyMapper implements Transformer {
    private final AppsListCallbackImpl owner;

    SettingKeyMapper(AppsListCallbackImpl owner) {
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
