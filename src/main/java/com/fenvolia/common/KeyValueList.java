/*
 * List of name/value pairs searched by name; findByName returns the first exact match or null.
 */
package com.fenvolia.common;

import java.util.ArrayList;

public class KeyValueList extends ArrayList<KeyValue> {
    public KeyValue findByName(String name) {
        for (KeyValue keyValue : this) {
            if (keyValue.getName().equals(name)) return keyValue;
        }
        return null;
    }
}
