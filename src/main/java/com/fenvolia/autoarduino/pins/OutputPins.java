/*
 * Output of the pins action. It adds no Tasker local variables, so fillLocalVarsAndValues leaves
 * the map untouched.
 */
package com.fenvolia.autoarduino.pins;

import com.fenvolia.common.tasker.dynamic.ITaskerDynamicOutput;

import java.util.HashMap;

public class OutputPins implements ITaskerDynamicOutput<InputPins> {

	@Override
	public void fillLocalVarsAndValues(InputPins input, HashMap<String, String> varNamesToValues) {
	}

}
