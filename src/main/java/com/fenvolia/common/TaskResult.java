/*
 * Holds one task's outcome: its position among the added tasks, and either the value it delivered
 * or the exception thrown by its accept call.
 */
package com.fenvolia.common;

public class TaskResult<T> {
public Integer index;
public Exception error;
public T value;

public TaskResult() {
}
}
