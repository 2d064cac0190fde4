/*
 * Shared list of TaskResult entries, sorted by index before it is passed to the finish callback.
 */
package com.fenvolia.common;

import java.util.ArrayList;

public class TaskResults<T> extends ArrayList<TaskResult<T>> {
}
