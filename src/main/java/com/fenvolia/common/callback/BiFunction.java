/*
 * Two-argument function returning a value; apply declares no checked exceptions.
 */
package com.fenvolia.common.callback;

public interface BiFunction<T,T1,TReturn> {
    public TReturn apply(T object1, T1 object2);
}
