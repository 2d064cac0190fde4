/*
 * Captures a title, a message, three choice labels and their matching actions, and builds the
 * dialog through Dialog3Choices.createDialog only when run. This lets the creation be deferred to
 * whichever thread runs it. Each label pairs with the action of the same number.
 */
package com.fenvolia.common.dialogs;

import android.content.Context;

final class ThreeChoicesRunnable implements Runnable {
	final Context context;
	final String title;
	final String message;
	final String choice1;
	final String choice2;
	final String choice3;
	final Runnable action1;
	final Runnable action2;
	final Runnable action3;

	ThreeChoicesRunnable(Context context, String title,
							   String message,
							   String choice1,
							   String choice2,
							   String choice3,
							   Runnable action1,
							   Runnable action2,
							   Runnable action3) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.choice1 = choice1;
		this.choice2 = choice2;
		this.choice3 = choice3;
		this.action1 = action1;
		this.action2 = action2;
		this.action3 = action3;
	}

	@Override
	public void run() {
		Dialog3Choices.createDialog(
				context,
				title,
				message,
				choice1,
				choice2,
				choice3,
				action1,
				action2,
				action3);
	}
}
