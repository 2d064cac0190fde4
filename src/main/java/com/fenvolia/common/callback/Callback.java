/*
 * Single-argument callback with no result and no checked exceptions.
 */
package com.fenvolia.common.callback;

public interface Callback<T> {
    public void run(T object);
}
