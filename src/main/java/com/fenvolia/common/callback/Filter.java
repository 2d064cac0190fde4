package com.fenvolia.common.callback;

/**
 * Tells whether one value passes, for searches such as ListUtil.findFirst.
 */
public interface Filter<T> {
    public boolean call(T object);
}
