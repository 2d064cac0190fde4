/*
 * Holds a manager's LastUpdate entries in arrival order, with every insert and id lookup
 * synchronized on the owner's updateList. addUpdate trims the oldest entries before appending.
 * removeExpired drops entries whose timestamp is more than 30 seconds old. findUpdateByRequestId
 * refreshes its match before triggering that sweep, so a found entry survives it.
 */
package com.fenvolia.common8;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

class UpdateList extends ArrayList {
    final LastUpdateManager owner;

    UpdateList(LastUpdateManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean add(Object object) {
       return addUpdate((LastUpdate) object);
    }

    public boolean addUpdate(LastUpdate object) {
        synchronized (owner.updateList) {
            // Trimming removes from index 0, the oldest entry.
            while (size() > LastUpdateManager.maxSize) {
                remove(0);
            }
            return super.add(object);
        }
    }


    @Override
    public void add(int location, Object object) {
        insertUpdate(location,(LastUpdate) object);
    }

    public void insertUpdate(int location, LastUpdate object) {
        synchronized (owner.updateList) {
            // Positional inserts skip the size trim that addUpdate applies.
            super.add(location,object);
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        synchronized (owner.updateList) {
            return super.addAll(collection);
        }
    }

    @Override
    public boolean addAll(int location, Collection collection) {
        synchronized (owner.updateList) {
            return super.addAll(location, collection);
        }
    }

    LastUpdate findUpdateByRequestId(int id) {
        LastUpdate lastMessage;
        synchronized (owner.updateList) {
            Iterator iterator = iterator();
            LastUpdate message = null;
            while (iterator.hasNext()) {
                LastUpdate currentUpdate = (LastUpdate) iterator.next();
                if (currentUpdate.getRequestId() == id) {
                    // Refreshing before removeExpired keeps the matched entry from being swept in
                    // the same call.
                    currentUpdate.updateTimestamp();
                    message = currentUpdate;
                    break;
                }
            }
            removeExpired();
            lastMessage = message;
        }
        return lastMessage;
    }

    /**
     * Takes no lock itself; inside findUpdateByRequestId it runs within that method's synchronized
     * block.
     */
    final void removeExpired() {
        long now = new Date().getTime();
        for (int i = 0; i < size(); i++) {
            LastUpdate message = (LastUpdate) owner.updateList.get(i);
            // Example: an entry stamped at 1000 ms is removed once now passes 31000; an entry
            // whose timestamp is still 0 is removed at the first sweep.
            if (message.getTimestamp() + 30000 < now) {
                owner.updateList.remove(i);
                owner.log(String.format("Removed update %s", message.toString()));
                // Stepping back rechecks slot i, which now holds the element that followed the
                // removed one.
                i--;
            }
        }

    }

}
