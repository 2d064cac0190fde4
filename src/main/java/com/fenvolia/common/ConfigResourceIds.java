/*
 * Exposes four array resource ids as constants. They are copied from R.array once, in the static
 * initializer, when the class is first loaded.
 */
package com.fenvolia.common;

public final class ConfigResourceIds {

	public static final int config_LedColor_entries;
	public static final int config_LedColor_values;
	public static final int config_unchangedenabledisable_entries;
	public static final int config_unchangedenabledisable_values;

	static {
		config_LedColor_entries = R.array.config_LedColor_entries;
		config_LedColor_values = R.array.config_LedColor_values;
		config_unchangedenabledisable_entries = R.array.config_unchangedenabledisable_entries;
		config_unchangedenabledisable_values = R.array.config_unchangedenabledisable_values;
	}
}
