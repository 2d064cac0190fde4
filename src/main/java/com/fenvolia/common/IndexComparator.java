/*
 * Orders TaskResult objects by ascending index, so a sorted list follows the order in which tasks
 * were added to ParallelRunner.
 */
package com.fenvolia.common;

import java.util.Comparator;

class IndexComparator implements Comparator {
final TaskThread owner;

IndexComparator(TaskThread owner) {
	this.owner = owner;
}

@Override
public int compare(Object t1, Object t2) {
	return compareIndices((TaskResult) t1, (TaskResult) t2);
}

public int compareIndices(TaskResult o1, TaskResult o2) {
	// Compares with Integer.compareTo, which requires a non-null index; runAllOrdered sets one on
	// each result it creates.
	return o1.index.compareTo(o2.index);
}
}
