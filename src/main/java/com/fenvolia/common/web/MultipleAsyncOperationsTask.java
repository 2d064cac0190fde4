/*
 * Wraps a ParallelRunner in a SyncTask: the getter callable calls runAll on the runner held in its
 * arguments, and the TaskResults passed to runAll's callback becomes the task's result, so the
 * task completes only when the runner delivers that callback.
 */
package com.fenvolia.common.web;

import com.fenvolia.common.CallableTask;
import com.fenvolia.common.ParallelRunner;
import com.fenvolia.common.SyncTask;
import com.fenvolia.common.TaskArgs;
import com.fenvolia.common.TaskResults;
import com.fenvolia.common.callback.Callback;

public class MultipleAsyncOperationsTask extends SyncTask<MultipleAsyncOperationsTask.MultipleAsyncOperationsArguments, Void, TaskResults, MultipleAsyncOperationsTask.MultipleAsyncOperationsGetter> {

	public static class MultipleAsyncOperationsArguments extends TaskArgs {
		public ParallelRunner operations;
	}
	public static class MultipleAsyncOperationsGetter extends CallableTask<MultipleAsyncOperationsArguments, Void, TaskResults> {

		public MultipleAsyncOperationsGetter(MultipleAsyncOperationsArguments args) {
			super(args);
		}

		@Override
		protected boolean doOnStart(MultipleAsyncOperationsArguments args) {
			// Returns true right after starting runAll; the combined results are set later from
			// the callback.
			args.operations.runAll(new Callback<TaskResults>() {
				
				@Override
				public void run(TaskResults results) {
					setResult(results);
				}
			});	
			return true;
		}
		
	}
	public MultipleAsyncOperationsTask(MultipleAsyncOperationsGetter work) {
		super(work);
	}

}
