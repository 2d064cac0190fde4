/*
 * This callback is handed to each task. run stores the value with no error and marks the task as
 * finished.
 */
package com.fenvolia.common;

import com.fenvolia.common.callback.Callback;

class TaskResultCallback implements Callback {
final TaskThread owner;

TaskResultCallback(TaskThread owner) {
	this.owner = owner;
}

@Override
public void run(Object result) {
	owner.setResult(result, null);
}
}
