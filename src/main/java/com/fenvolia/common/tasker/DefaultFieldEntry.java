/*
 * Holds a setting's name and default value, read only through getters;
 * IntentTaskerActionPlugin.fillDefaultValues adds one whose value is a String array.
 */
package com.fenvolia.common.tasker;

public class DefaultFieldEntry {
    private String name;
    private Object value;
    final IntentTaskerPlugin plugin;

    public DefaultFieldEntry(IntentTaskerPlugin plugin,String name, Object value) {
        this.plugin = plugin;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
