/*
 * Click callback for the backup/restore menu item. It ignores the MenuItem and opens the owner's
 * backup dialog, which also offers restore when a backup exists.
 */
package com.fenvolia.common8.activity;

import android.view.MenuItem;

import com.fenvolia.common.callback.Callback;

class BackupMenuClickAction implements Callback {
    final ObjectListActivity owner;

    BackupMenuClickAction(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object param) {
        openBackupDialog((MenuItem) param);
    }

    public void openBackupDialog(MenuItem menuItem) {
        owner.showBackupDialog();
    }
}
