package com.fenvolia.common.tasker;

/**
 * Mutable pair of a name and a count, both exposed as public fields.
 */
public class NamedCount {
    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String name;
    public int count;
}
