/*
 * Converts between a string and a Boolean through AppLoader helpers, passing null as the parse
 * fallback and ignoring the separator.
 */
package com.fenvolia.common.tasker.dynamic.editor;

import com.fenvolia.common.AppLoader;

public class StringConverterBoolean extends StringConverter<Boolean>{
	@Override
	public Boolean convert(String value, String separator) {
		return AppLoader.parseBoolean(value, (Boolean)null);
	}

	@Override
	public String convert(Boolean value, String separator) {
		return AppLoader.booleanToString(value);
	}

}
