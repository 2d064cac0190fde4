/*
 * Refreshes the owner's list where it is posted. While listReady is false it installs a newly
 * created adapter and scrolls to the position stored in preferences; otherwise it only notifies
 * the existing adapter.
 */
package com.fenvolia.common8.activity;

import android.widget.ListView;

class AdapterRefreshRunnable implements Runnable {
    final ObjectListActivity owner;

    AdapterRefreshRunnable(ObjectListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.listReady) {
            ListView l = owner.getListView();
            l.setAdapter(owner.getAdapter(true));
            SavedPosition savedPosition = new SavedPosition(owner);
            l.setSelectionFromTop(savedPosition.position, savedPosition.offset);
        } else
            owner.refreshList();
    }
}
