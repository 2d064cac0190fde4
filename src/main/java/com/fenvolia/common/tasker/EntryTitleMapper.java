/*
 * Turns a BaseItem into the text from its getName2, used as an entry title; any other input type
 * throws ClassCastException.
 */
package com.fenvolia.common.tasker;

import com.fenvolia.common.functional.Transformer;
import com.fenvolia.common.item.BaseItem;

class EntryTitleMapper implements Transformer {
    private final TaskerPluginActivity activity;

    EntryTitleMapper(TaskerPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object run(Object o) {
        return getTitle((BaseItem) o);
    }

    public String getTitle(BaseItem s) {
        return s.getName2();
    }
}
