/*
 * Stand-in for Google Play Games cloud save, which is not rebuilt here. It answers as for a user
 * who is not signed in: nothing is saved and nothing loads.
 */
package com.fenvolia.achievements;

import android.content.Context;

public abstract class CloudSaveData<T extends CloudSaveData<T>> {
    protected transient Context context;

    public CloudSaveData(Context context) {
        this.context = context;
    }

    protected abstract int getSlot();

    public T load(Class<T> type, boolean fromCloudOnly) {
        return null;
    }

    public void save(boolean toCloudOnly, String description) {
    }
}
