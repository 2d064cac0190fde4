/*
 * Consumer of one value; accept returns nothing and declares no checked exceptions.
 */
package com.fenvolia.common.callback;

public interface Receiver<T> {
    public void accept(T object);
}
