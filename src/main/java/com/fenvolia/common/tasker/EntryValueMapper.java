/*
 * Turns a BaseItem into the id from its getOrCreateId, used as an entry value; any other input
 * type throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.functional.Transformer;
import com.fenvolia.common.item.BaseItem;

class EntryValueMapper implements Transformer {
    private final TaskerPluginActivity activity;

    EntryValueMapper(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object run(Object o) {
        return getEntryValue((BaseItem) o);
    }

    public String getEntryValue(BaseItem s) {
        return s.getOrCreateId();
    }
}
