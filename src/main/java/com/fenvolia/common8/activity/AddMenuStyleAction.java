/*
 * Applied when the options menu is prepared. If the owner allows adding, it sets the add icon and
 * enables the item; otherwise it hides the item.
 */
package com.fenvolia.common8.activity;

import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

class AddMenuStyleAction implements Callback {
    final ObjectListActivity owner;

    AddMenuStyleAction(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        applyAddStyle((MenuItem) param);
    }

    public void applyAddStyle(MenuItem menuItem) {
        if (owner.isAddEnabled()) {
            menuItem.setIcon(owner.getAddIconRes());
            menuItem.setEnabled(owner.isAddEnabled());
        } else
            menuItem.setVisible(false);
    }
}
