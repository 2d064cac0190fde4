/*
 * Deletes one list item on its own thread, since ConfirmDialogs.confirmBlocking waits for the
 * user's answer before returning. After a confirmed delete it removes the item from the database,
 * toasts from the thread and reloads the list.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.dialogs.ConfirmDialogs;
import com.fenvolia.common.item.BaseItem;

class DeleteThread extends Thread {
    final ObjectListActivity owner;

    final BaseItem item;

    DeleteThread(ObjectListActivity owner, BaseItem item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        boolean delete = true;
        if (owner.shouldConfirmDelete())
            if (!ConfirmDialogs.confirmBlocking(owner.activity, "Deleting",
                    "Do you really want to delete " + item.getName2() + "?"))
                delete = false;
        if (delete) {
            owner.db.deleteItem(item);
            AppLoader.showToastFromThread(owner.activity, "Deleted " + item.getName2());
            owner.reload();
        }
        // This hook runs whether or not the user confirmed, and it runs on this worker thread.
        owner.onItemDeleted();
    }
}
