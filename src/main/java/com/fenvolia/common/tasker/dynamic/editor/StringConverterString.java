package com.fenvolia.common.tasker.dynamic.editor;

public class StringConverterString extends StringConverter<String>{
	/**
	 * Text stays as it is, in both directions.
	 */
	@Override
	public String convert(String value, String separator) {
		return value;
	}
}
