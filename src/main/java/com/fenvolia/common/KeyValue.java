/*
 * Mutable pair of name and value strings; toString returns only the name, so string conversions
 * show the name alone.
 */
package com.fenvolia.common;

public class KeyValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getName();
    }
}
