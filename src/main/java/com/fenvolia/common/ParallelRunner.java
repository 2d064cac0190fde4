/*
 * Runs each added task on its own thread and calls a finish callback with all outcomes. Each task
 * is a Receiver that is given a Callback; its TaskThread stores the value or the caught exception
 * in a TaskResult tagged with the task's index, then decrements the shared pending count. A thread
 * that finds the count at zero after its decrement sorts the shared results by index and delivers
 * them, either directly or posted through a MainThreadPoster. The lock guards the task list and
 * the count.
 */
package com.fenvolia.common;

import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.Receiver;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ParallelRunner<TResult> {
	private int pendingCount;
	private ArrayList<Receiver<Callback<TResult>>> tasks = new ArrayList<Receiver<Callback<TResult>>>();
	private Object lock = new Object();

	public void add(Receiver<Callback<TResult>> task) {
		synchronized (lock) {
			tasks.add(task);
			pendingCount++;
		}
	}

	public void onTaskFinished() {
		synchronized (lock) {
			pendingCount--;
		}
	}

	public boolean isFinished() {
		synchronized (lock) {
			return pendingCount == 0;
		}
	}

	public void runAll(final Callback<TaskResults<TResult>> onFinish) {
		runAllOrdered(onFinish, false);
	}

	public void runAllOrdered(final Callback<TaskResults<TResult>> onFinish, boolean postResultsToMainThread) {
		final MainThreadPoster dispatcher = new MainThreadPoster();
		// With no tasks added, onFinish receives an empty TaskResults on the calling thread
		// straight away, and no threads start.
		if (pendingCount == 0) {
			onFinish.run(new TaskResults<TResult>());
			return;
		}
		// Each result is added to this shared list before its thread starts. pendingCount already
		// counts every added task, so the count cannot reach zero, and the list cannot be sorted,
		// before the last result has been added.
		final TaskResults<TResult> results = new TaskResults<TResult>();
		int i = 0;
		for (final Receiver<Callback<TResult>> task : tasks) {
			// The index records insertion order: the first added task gets 0 and the second gets
			// 1, so after sorting, entry k belongs to the k-th added task.
			final int index = i++;
			TaskResult<TResult> result = new TaskResult<TResult>();
			result.index = index;
			results.add(result);
			new TaskThread(this, results, postResultsToMainThread, dispatcher, onFinish, task, result).start();
		}

	}

}
