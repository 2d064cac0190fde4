/*
 * Converts between a string and a String array by splitting and joining on the given separator
 * through AppLoader helpers.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import com.fenvolia.common.AppLoader;

public class StringConverterStringArray extends StringConverter<String[]>{
	@Override
	public String[] convert(String value, String separator) {
		return AppLoader.splitToArray(value, separator);
	}

	@Override
	public String convert(String[] value, String separator) {
		return AppLoader.join(value, separator);
	}

}
