/*
 * One-method mapping from a T to a TReturn, applied element by element by ListMapper.map.
 */
package com.fenvolia.common.functional;

public interface Transformer<T, TReturn> {
	TReturn run(T original);
}
