/*
 * Runs one ParallelRunner task on a separate thread and records the outcome into that task's own
 * TaskResult. Recording decrements the runner's pending count. When the count is then zero, this
 * thread sorts the shared list by index and hands it to the finish callback, either on this thread
 * or through the main-thread poster.
 */
package com.fenvolia.common;

import android.util.Log;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.Receiver;

import java.util.Collections;

class TaskThread extends Thread {
final ParallelRunner owner;
final TaskResults results;
final Callback callback;
final MainThreadPoster dispatcher;
final boolean postToMain;
final Receiver task;
final TaskResult result;

TaskThread(ParallelRunner owner, TaskResults results, boolean postToMain, MainThreadPoster dispatcher, Callback callback, Receiver task, TaskResult result) {
	this.owner = owner;
	this.results = results;
	this.postToMain = postToMain;
	this.dispatcher = dispatcher;
	this.callback = callback;
	this.task = task;
	this.result = result;
}

private void finishTask() {
	owner.onTaskFinished();
	if (owner.isFinished()) {
		Log.v("MULTIPLEASYNC", "Finished");
		Collections.sort(results, new IndexComparator(this));
		if (postToMain)
			dispatcher.post(new FinishRunnable(this));
		else
			deliverResults();
	}
}

public void deliverResults() {
	callback.run(results);
}

@Override
public void run() {
	try {
		task.accept(new TaskResultCallback(this));
	} catch (Exception e) {
		// Only exceptions thrown from inside accept are caught here. A task that passes its
		// callback elsewhere must still call it, or the count never reaches zero and the finish
		// callback never runs.
		setResult(null, e);
	}
}

public void setResult(Object value, Exception error) {
	result.value = value;
	result.error = error;
	// The result fields are written before finishTask, so they are already set when the list is
	// sorted and delivered.
	finishTask();
}
}
