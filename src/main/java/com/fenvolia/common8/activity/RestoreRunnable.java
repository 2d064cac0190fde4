/*
 * Restore choice of the backup dialog. It restores the database from the owner's backup path, then
 * toasts, reloads the list and calls onRestored; an IOException skips those steps and shows its
 * message instead.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.AppLoader;

import java.io.IOException;

class RestoreRunnable implements Runnable {
    final ObjectListActivity owner;

    RestoreRunnable(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.db.restoreDatabase(owner.getBackupPath());
            AppLoader.showToast(owner.activity, "Restored");
            owner.reload();
            owner.onRestored();
        } catch (IOException e) {
            AppLoader.showToast(owner.activity, "Can't restore: " + e.getMessage());
        }
    }
}
