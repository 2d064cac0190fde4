/*
 * Stores one log entry and then announces it.
 */
package com.fenvolia.log;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LogEntryWriter implements Runnable {
	final Context context;
	final Date date;
	final String message;
	final String category;

	LogEntryWriter(Context c, Date date, String message, String category) {
		this.context = c;
		this.date = date;
		this.message = message;
		this.category = category;
	}

	/**
	 * The Date is fixed in writeLog, so every run stamps the same time with millisecond precision.
	 * The broadcast carries the category so only that tab needs refreshing.
	 */
	@Override
	public void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		String timestamp = sdf.format(date);
		LogOpenHelper.getInstance(context).addLog(timestamp, message, category);
		Intent intent = new Intent(ActivityLogTabs.NEW_LOG_ACTION);
		intent.putExtra("category", category);
		context.sendBroadcast(intent);
	}
}
