/*
 * Puts the collected log text on the clipboard and confirms with a toast; runs as the clipboard
 * choice of the copy dialog.
 */
package com.fenvolia.log;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyToClipboard implements Runnable {
	final ActivityLogTabs logTabs;
	final StringBuilder builder;

	CopyToClipboard(ActivityLogTabs logTabs, StringBuilder builder) {
		this.logTabs = logTabs;
		this.builder = builder;
	}

	/**
	 * Uses the older android.text ClipboardManager, which takes plain text through setText.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		ClipboardManager clipboard = (ClipboardManager) logTabs
				.getSystemService(Context.CLIPBOARD_SERVICE);

		clipboard.setText(builder.toString());
		Toast.makeText(logTabs, "Copied logs to clipboard", Toast.LENGTH_SHORT)
				.show();
	}
}
