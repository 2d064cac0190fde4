/*
 * Immutable key-value pair for one option in a choice dialog, set only by the constructor.
 */
package com.fenvolia.common.dialogs;

public class Choice {

	private String key;
	private String value;

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	public Choice(String key, String value) {
		this.key=key;
		this.value=value;
	}

}
