/*
 * SQLite store of log entries behind one process-wide helper. getInstance builds it once; addLog
 * inserts a row, clear empties the table, and both reads share query, which maps each row to a
 * LogEntry. Ordering is on the timestamp text, so newest-first holds only when timestamps sort as
 * strings in time order.
 */
package com.fenvolia.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log's store: one table of timestamp, message and category, read newest first. Entries
 * written without a category are kept under "General".
 */
public class LogOpenHelper extends SQLiteOpenHelper {
	private static LogOpenHelper instance;

	public static synchronized LogOpenHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no activity.
			instance = new LogOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	private LogOpenHelper(Context context) {
		super(context, "logs.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE logs (timestamp TEXT, message TEXT, category TEXT)");
	}

	/**
	 * Version 1 is the only schema, so there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addLog(String timestamp, String message, String category) {
		ContentValues values = new ContentValues();
		values.put("timestamp", timestamp);
		values.put("message", message);
		values.put("category", category == null ? "General" : category);
		getWritableDatabase().insert("logs", null, values);
	}

	public void clear() {
		getWritableDatabase().delete("logs", null, null);
	}

	public LogEntryList getAllLogs() {
		return query(null, null);
	}

	public LogEntryList getLogs(String category) {
		// Exact match on the stored text, so entries added with a null category are found under
		// General.
		return query("category = ?", new String[] { category });
	}

	private LogEntryList query(String selection, String[] args) {
		LogEntryList entries = new LogEntryList();
		Cursor cursor = getReadableDatabase().query("logs", new String[] { "timestamp", "message", "category" }, selection, args, null, null, "timestamp DESC");
		try {
			while (cursor.moveToNext()) {
				LogEntry entry = new LogEntry();
				entry.setTimestamp(cursor.getString(0));
				entry.setMessage(cursor.getString(1));
				entry.setCategory(cursor.getString(2));
				entries.add(entry);
			}
		} finally {
			// Closed in finally, so the cursor is released even when a getter throws.
			cursor.close();
		}
		return entries;
	}
}
