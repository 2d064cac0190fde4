/*
 * Persists one activity class's list scroll position in preferences as JSON, keyed by the class
 * name plus ":savedposition". The three-argument constructor saves at once; the one-argument
 * constructor loads the stored values and leaves both at 0 when nothing is stored.
 */
package com.fenvolia.common8.activity;

import com.fenvolia.common.JsonConverter;
import com.fenvolia.common.Prefs;

class SavedPosition {
    /**
     * Transient keeps the activity out of the JSON, so only position and offset are written.
     */
    final transient ObjectListActivity owner;
    public int position;
    public int offset;

    public SavedPosition(ObjectListActivity owner, int index, int top) {
        super();
        this.owner = owner;
        position = index;
        offset = top;
        save();
    }

    public void save() {
        Prefs.putString(owner.activity, getPrefsKey(),
                JsonConverter.getInstance().toJson(this));
    }

    public SavedPosition(ObjectListActivity owner) {
        super();
        this.owner = owner;
        String asJson = Prefs.getString(owner.activity, getPrefsKey());
        if (asJson != null) {
            SavedPosition prefs = JsonConverter.getInstance().fromJson(asJson,
                    SavedPosition.class);
            position = prefs.position;
            offset = prefs.offset;
        }
    }

    private String getPrefsKey() {
        // Keyed by the concrete class, so each subclass keeps its own position.
        return owner.getClass().getName() + ":savedposition";
    }
}
