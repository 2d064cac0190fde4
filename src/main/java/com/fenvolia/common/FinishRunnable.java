/*
 * Delivers a TaskThread's sorted results when run; used to post delivery through the main-thread
 * poster.
 */
package com.fenvolia.common;

class FinishRunnable implements Runnable {
final TaskThread owner;

FinishRunnable(TaskThread owner) {
	this.owner = owner;
}

@Override
public void run() {
	owner.deliverResults();
}
}
