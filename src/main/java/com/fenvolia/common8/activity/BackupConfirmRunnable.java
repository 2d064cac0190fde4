/*
 * Runs the owner's backup once the user confirms the prompt shown when no backup exists yet.
 */
package com.fenvolia.common8.activity;

class BackupConfirmRunnable implements Runnable {
    final ObjectListActivity owner;

    BackupConfirmRunnable(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.backup();
    }
}
