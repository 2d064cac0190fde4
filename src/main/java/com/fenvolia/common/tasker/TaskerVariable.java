package com.fenvolia.common.tasker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is to be used to provide metadata about the method that has it.
 * 
 * This will then be used by Tasker to provide descriptions for the variables you send to it.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TaskerVariable {
	/**
	 * Name of a method on the input object whose returned value is used as the variable name.
	 */
	
	public String defaultMethod() default "";
	/**
	 * Suffix appended to the variable prefix to form the variable name. If empty, the name is derived from the method name.
	 * 
	 * @return The suffix of the variable name. 
	 */
	public String suffix() default "";
	/**
	 * The label (title) of the variable.
	 * 
	 * @return The label of the variable.
	 */
	public String label();
	/**
	 * The hint that will be displayed for this variable description.
	 * 
	 * @return The hint that will be displayed for this variable description.
	 */
	public String hint() default "";
	/**
	 * If this variable is a String[]
	 */
	public boolean isArray() default false;
	
	/**
	 * Bounds copied into TaskerVariableInfo by its annotation constructor. By default they allow 0
	 * to 999999.
	 */
	public int minValue() default 0;
	public int maxValue() default 999999;
}
