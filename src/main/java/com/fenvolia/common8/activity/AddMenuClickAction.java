/*
 * Click callback for the add menu item; it casts its parameter to MenuItem, ignores it and asks
 * the owner to add an item.
 */
package com.fenvolia.common8.activity;

import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

class AddMenuClickAction implements Callback {
    final ObjectListActivity owner;

    AddMenuClickAction(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        handleAdd((MenuItem) param);
    }

    public void handleAdd(MenuItem menuItem) {
        owner.addItem();
    }
}
