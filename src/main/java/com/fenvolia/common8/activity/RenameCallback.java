/*
 * Result callback for the rename input dialog. It keeps the item being renamed and passes it with
 * the entered String to the owner's saveNewName, which persists the name and reloads.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.item.BaseItem;

class RenameCallback implements Callback {
    final ObjectListActivity owner;

    final BaseItem item;

    RenameCallback(ObjectListActivity owner, BaseItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run(Object param) {
        applyRename((String) param);
    }

    public void applyRename(String newName) {
        owner.saveNewName(item, newName);
    }
}
