package com.fenvolia.common.tasker.dynamic.editor;

/**
 * Converts an input's value to the text a preference holds and back. Array values are joined and
 * split with the separator.
 */
public abstract class StringConverter<T> {
	public abstract T convert(String value, String separator);

	public abstract String convert(T value, String separator);
}
