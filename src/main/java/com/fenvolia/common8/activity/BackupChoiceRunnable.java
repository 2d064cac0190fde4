/*
 * Runs the owner's backup when the Backup choice is taken in the backup-or-restore dialog.
 */
package com.fenvolia.common8.activity;

class BackupChoiceRunnable implements Runnable {
    final ObjectListActivity owner;

    BackupChoiceRunnable(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.backup();
    }
}
