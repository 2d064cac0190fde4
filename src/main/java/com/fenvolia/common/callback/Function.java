/*
 * One-argument function whose call may throw any checked Exception.
 */
package com.fenvolia.common.callback;

public interface Function<T,TReturn> {
    public TReturn call(T object) throws Exception;
}
