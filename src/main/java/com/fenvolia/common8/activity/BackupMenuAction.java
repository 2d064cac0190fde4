/*
 * Prepare-time callback for the backup/restore menu item. It hides the item when the owner reports
 * backup as not visible and otherwise leaves the item as it is.
 */
package com.fenvolia.common8.activity;

import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

class BackupMenuAction implements Callback {
    final ObjectListActivity owner;

    BackupMenuAction(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        applyVisibility((MenuItem) param);
    }

    public void applyVisibility(MenuItem menuItem) {
        if (!owner.isBackupVisible())
            menuItem.setVisible(false);
    }
}
