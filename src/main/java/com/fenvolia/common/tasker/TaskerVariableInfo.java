/*
 * Describes one variable a plugin exposes: its name, label, hint, value range and array flag.
 * Values are read from an input object by invoking the getter the description was built from. The
 * annotation constructor chooses the name. The plain constructors set only name, label and
 * description and leave the getter null, so the value readers return null for them. Equality and
 * hashing use the display name, in which array names end in "()".
 */
package com.fenvolia.common.tasker;

import android.content.Context;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.tasker.dynamic.TaskerInput;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;

public class TaskerVariableInfo {
	private String label;
	private String description;
	private String key;
	private String name;
	private int minValue;
	private int maxValue;
	private boolean array;
	private Method method;
	public String getDisplayName() {
		return !isArray()?name:(name + "()");
	}
	
	public String getKey() {
		return key;
	}

	/**
	 * The bare name, without the "()" of an array.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Example: prefix "lm" with suffix "par" gives "lmpar". With an empty suffix and the method
	 * getMessage, the name is "lmmessage".
	 */
	public TaskerVariableInfo(Context context, TaskerVariable annotation, String prefix, Method method,Object taskerInput) {
		this.method = method;
		minValue = annotation.minValue();
		maxValue = annotation.maxValue();
		setArray(annotation.isArray());
		String defaultValueName = resolveDefaultValue(context, taskerInput, annotation.defaultMethod());
		// Naming precedence: the value from defaultMethod first, then prefix plus suffix, and
		// only when the suffix is empty a name derived from the method.
		if(defaultValueName==null)
			this.name = (annotation.suffix().equals(""))?deriveName(prefix, method):(prefix + annotation.suffix());
		else
			this.name = defaultValueName;
		// The key always equals the name chosen above.
		this.key = name;
		this.label = annotation.label()==null?name:annotation.label();
		this.description = annotation.hint();
	}
	
	/**
	 * Returns null when no default method is named, no input object is given, or the call fails.
	 * An empty returned value is replaced by the string resource from that method's TaskerInput
	 * annotation when the annotation is present; otherwise the value is returned as is.
	 */
	private String resolveDefaultValue(Context context,Object taskerInput,String defaultMethod) {
		if(AppLoader.isEmpty(defaultMethod)||taskerInput==null)
			return null;
		try {
			Method method = taskerInput.getClass().getMethod(defaultMethod);
			// A non-String return throws ClassCastException, which the catch below turns into
			// null.
			String value = (String)method.invoke(taskerInput);
			if(AppLoader.isEmpty(value)){
				TaskerInput taskerInputObject = method.getAnnotation(TaskerInput.class);
				if(taskerInputObject!=null){
					int id = taskerInputObject.DefaultValue();
					return context.getString(id);
				}
			}
			return value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
		
	}


	public TaskerVariableInfo(String name, String label, String description) {
		this.name = name;
		this.label = label;
		this.description = description;
	}
	
	public TaskerVariableInfo(String name, String label) {
		this(name, label, label);
	}

	public TaskerVariableInfo(String name) {
		this(name, name, name);
	}

	public String getLabel() {
		return label;
	}
	
	/**
	 * Get the description of the variable
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * replace removes every "get", not only a leading one, so getTarget yields prefix plus "tar".
	 */
	private static String deriveName(String prefix, Method method) {
		return prefix + method.getName().replace("get", "").toLowerCase();
	}
	
	@Override
	public String toString() {
		// Produces three lines: the display name with a leading "%", then the label, then the
		// description.
		return "%" + getDisplayName() + "\n" + getLabel() + "\n" + getDescription();
	}
	/**
	 * Strings are returned as they are and String arrays in Arrays.toString form, such as "[a,
	 * b]". Any other type, a null return, a missing getter or a failed call gives null.
	 */
	public String getStringValue(Object from) {
		try {

			if (method != null) {
				Object ret = method.invoke(from);
				if (ret != null) {
					if (String.class.isAssignableFrom(ret.getClass()))
						return ret.toString();
					else if (String[].class.isAssignableFrom(ret.getClass()))
						return Arrays.toString((String[]) ret);
					else
						return null;
				}
			}
		} catch (IllegalArgumentException | IllegalAccessException
				| InvocationTargetException e1) {
		}
		return null;
	}

	/**
	 * Returns null when there is no getter or the invocation fails.
	 */
	public String[] getStringArrayValue(Object from) {
		if (method != null) {
			try {
				return (String[]) method.invoke(from);
			} catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {
			}
		}
		return null;
	}
	
	/**
	 * True only when the getter's declared return type is Calendar or a subtype; false when there
	 * is no getter.
	 */
	public boolean isCalendar(){
		return method!=null?Calendar.class.isAssignableFrom(method.getReturnType()):false;
	}

	public Calendar getCalendarValue(Object from) {
		if (method != null) {
			try {
				return (Calendar) method.invoke(from);
			} catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {
			}
		}
		return null;
	}
	
	public boolean isArray() {
		return array;
	}

	public TaskerVariableInfo setArray(boolean array) {
		this.array = array;
		return this;
	}

	public int getMinValue() {
		return minValue;
	}
	
	public int getMaxValue() {
		return maxValue;
	}

	
	/**
	 * Descriptions are equal when their display names match, so the same name as array and as
	 * non-array counts as different. hashCode uses the same string to stay consistent with this.
	 */
	@Override
	public boolean equals(Object object) {
		TaskerVariableInfo other = (TaskerVariableInfo) object;
		return other.getDisplayName().equals(getDisplayName());
	}
	
	@Override
	public int hashCode() {
		return getDisplayName().hashCode();
	}
}
