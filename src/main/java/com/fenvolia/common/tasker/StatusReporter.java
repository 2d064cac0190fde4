/*
 * Base for objects that refresh a status and append its details as text.
 */
package com.fenvolia.common.tasker;

public abstract class StatusReporter {

	protected abstract void update();

	protected abstract void appendDetails(StringBuilder sb);

}
