/*
 * Holds a named variable with two lazily created string lists: values and other values.
 */
package com.fenvolia.common.tasker;

import java.util.ArrayList;

public class TaskerVariableData {
	private ArrayList<String> values;

	private ArrayList<String> otherValues;
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<String> getValues() {
		// The list is created on first access, so callers never get null and can add to the
		// returned list directly.
		if (values==null)
			values = new ArrayList<String>();
		return values;
	}
	public void addValue(String value){
		if (values==null)
			values = new ArrayList<String>();
		values.add(value);
	}
	public void setValues(String value){
		// Replaces any existing list, so only this one value remains.
		values = new ArrayList<String>();
		values.add(value);
	}  
	public ArrayList<String> getOtherValues() {
		if (otherValues==null)
			otherValues = new ArrayList<String>();
		return otherValues;
	}
	public void addOtherValue(String otherValue){
			// Goes through the getter so the list is created if it does not exist yet.
			getOtherValues().add(otherValue);		
	}  	
}
