/*
 * Producer of one value with no arguments and no checked exceptions.
 */
package com.fenvolia.common.callback;

public interface Supplier<TReturn> {
    public TReturn get();
}
