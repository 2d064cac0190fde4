/*
 * Base SQLite helper that stores typed items in one table keyed by a text id column. Subclasses
 * supply the table name, how to create items and lists, and how extra fields map to and from rows.
 * Writes go through insertItem, updateItem and saveItem, reads through getItemById and queryItems,
 * and both sides use the optional name column only when hasNameColumn is true. It can also copy
 * the whole database file to and from a folder on external storage.
 */
package com.fenvolia.common8.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.fenvolia.common.StringIds;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.controls.ItemControl;
import com.fenvolia.common.item.BaseItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class TableDatabase<TArrayList extends ArrayList<TItem>, TItem extends BaseItem<TArrayList, TItem, TControl>, TControl extends ItemControl<TItem, TArrayList, TControl>>
		extends SQLiteOpenHelper {
	protected Context context;

	/**
	 * The name is kept as well as passed on, because the backup and restore code resolves the
	 * database file from it.
	 */
	protected TableDatabase(Context context, String databaseName, int version) {
		super(context, databaseName, null, version);
		this.context = context;
		this.databaseName = databaseName;
	}

	protected static String buildCreateTableSql(String tableName,
			Callback<StringBuilder> extraColumns, boolean names) {
		return buildCreateTableSql(tableName, extraColumns, null, names);
	}

	/**
	 * Every column is typed TEXT. For a table named logs, with names true and a callback that
	 * appends ",message TEXT", the result is "CREATE TABLE logs (id TEXT,name TEXT,message
	 * TEXT);". Each callback must start every column it adds with a comma, as appendColumn does.
	 */
	protected static String buildCreateTableSql(String tableName,
			Callback<StringBuilder> extraColumns,
			Callback<StringBuilder> extraColumnsOnlyForCreate, boolean names) {
		StringBuilder fieldsStatement = new StringBuilder();
		fieldsStatement.append("CREATE TABLE ");
		fieldsStatement.append(tableName);
		fieldsStatement.append(" (");
		fieldsStatement.append("id");
		fieldsStatement.append(" TEXT");
		if (names) {
			appendColumn(fieldsStatement, "name");
		}
		// Called without a null check, so extraColumns must not be null; only the create-only
		// callback is optional.
		extraColumns.run(fieldsStatement);
		if (extraColumnsOnlyForCreate != null) {
			extraColumnsOnlyForCreate.run(fieldsStatement);
		}
		fieldsStatement.append(");");
		return fieldsStatement.toString();
	}

	protected static void appendColumn(StringBuilder fieldsStatement,
			String columnName) {
		fieldsStatement.append("," + columnName + " TEXT");
	}

	/**
	 * Runs each statement from getCreateStatements in order, so subclasses can add tables or
	 * indexes by overriding that list.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		ArrayList<String> createStatements = getCreateStatements();
		for (String createStatement : createStatements) {
			db.execSQL(createStatement);
		}
	}

	protected ArrayList<String> getCreateStatements() {
		ArrayList<String> createStatements = new ArrayList<String>();
		createStatements.add(getCreateTableSql());
		return createStatements;
	}

	public void deleteItem(TItem item) {
		deleteById(item.getId().toString());
	}

	public void deleteById(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(getTableName(), "id = ?",
				new String[] { id });

	}

	/**
	 * Only the name and extra columns are written; the id comes from the item and is used just to
	 * find the row.
	 */
	public void updateItem(TItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		fillValues(item, cv);
		db.update(getTableName(), cv, "id = ?",
				new String[] { item.getId().toString() });
	}

	public void fillValues(TItem item, ContentValues cv) {
		if (hasNameColumn()) {
			cv.put("name", item.getName2());
		}
		writeExtraValues(cv, item);
	}

	/**
	 * Reads the row first to choose between insert and update, so an item whose id is already
	 * stored is overwritten, not duplicated.
	 */
	public void saveItem(TItem item) {
		TItem existingItem = getItemById(item.getId().toString());
		if (existingItem == null) {
			insertItem(item);
		} else {
			updateItem(item);
		}
	}

	/**
	 * The only write that sets the id column, because updates find their row by id.
	 */
	public void insertItem(TItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("id", item.getId().toString());
		fillValues(item, cv);
		db.insert(getTableName(), null, cv);
	}

	/**
	 * Used only by getItemById, so single-item lookups run one at a time.
	 */
	private Object lock = new Object();

	/**
	 * Returns null when no row has this id; if several rows share it, the last one read is
	 * returned.
	 */
	public TItem getItemById(String id) {
		synchronized (lock) {
			TItem item = null;
			Cursor cursor = null;
			try {
				SQLiteDatabase database = this.getReadableDatabase();
				cursor = database.query(getTableName(), null,
						"id = ?", new String[] { id },
						null, null, null, null);
				cursor.moveToFirst();
				// readItem moves the cursor forward itself, so this loop ends without its own
				// moveToNext.
				while (!cursor.isAfterLast()) {
					item = readItem(cursor);
				}
			} catch (SQLiteException e) {
				throw e;
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return item;
		}
	}

	protected abstract void onQueryError(Context context, Throwable ex);

	public TArrayList queryItems(HashMap<String, String> ordering) {
		return queryItems(ordering, null);
	}

	/**
	 * The ordering becomes the ORDER BY text and max becomes the LIMIT; a null max means no
	 * limit. Only distinct rows are returned. On an SQLiteException the error goes to
	 * onQueryError, and whatever rows were read before it are returned.
	 */
	public TArrayList queryItems(HashMap<String, String> ordering, Integer max) {

		String orderBy = buildOrderByClause(ordering);
		TArrayList items = newList();
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			// the built clause is passed as the ORDER BY argument
			cursor = database.query(true, getTableName(), null, null, null,
					null, null, orderBy, max == null ? null : max + "");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TItem item = readItem(cursor);
				items.add(item);
			}
		} catch (SQLiteException e) {
			onQueryError(context, e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return items;
	}

	/**
	 * Joins each key to its value with a space and separates entries with commas; for example,
	 * {timestamp=DESC} gives "timestamp DESC". Entry order follows HashMap iteration, not
	 * insertion order. A null ordering gives null.
	 */
	public static String buildOrderByClause(HashMap<String, String> ordering) {
		String orderBy = null;
		if (ordering != null) {
			StringBuilder builder = new StringBuilder();
			int count = 0;
			for (String key : ordering.keySet()) {
				if (count > 0) {
					builder.append(",");
				}
				builder.append(key);
				builder.append(" ");
				builder.append(ordering.get(key));
				count++;
			}

			orderBy = builder.toString();
		}
		return orderBy;
	}

	/**
	 * Builds one item from the current row, then moves the cursor to the next row, so every
	 * caller's loop depends on that step.
	 */
	public TItem readItem(Cursor cursor) {
		TItem item = newItem();

		item.setId(cursor.getString(cursor
				.getColumnIndex("id")));

		if (hasNameColumn()) {
			item.setName(cursor.getString(cursor
					.getColumnIndex("name")));
		}
		readExtraFields(item, cursor);
		// Removing this step would make both query loops run forever on the same row.
		cursor.moveToNext();
		return item;
	}

	protected abstract void readExtraFields(TItem item, Cursor cursor);

	protected abstract TItem newItem();

	protected abstract String getTableName();

	protected abstract void writeExtraValues(ContentValues cv, TItem item);

	/**
	 * Uses SchemaCallback so the abstract appendExtraColumns adds the subclass's columns.
	 */
	protected String getCreateTableSql() {
		return buildCreateTableSql(getTableName(),
				new SchemaCallback(this), hasNameColumn());
	}

	protected abstract void appendExtraColumns(StringBuilder builder);

	protected abstract TArrayList newList();

	/**
	 * The default is false; a subclass that returns true gets a name column in the CREATE TABLE
	 * text, in fillValues and in readItem alike.
	 */
	protected boolean hasNameColumn() {
		return false;
	}

	private void copy(File src, File dst) throws IOException {
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
			outChannel.transferFrom(inChannel, 0, inChannel.size());
			inChannel.close();
			outChannel.close();
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	public boolean backupExists(String backupFileLocation) {
		File backupFile = getBackupFile(backupFileLocation);
		return backupFile.exists();
	}

	/**
	 * Creates the backup folder if needed, copies the live database file over the backup file, and
	 * returns the backup's absolute path.
	 */
	public String backupDatabase(String backupFileLocation) throws IOException {
		File backupFile = getBackupFile(backupFileLocation);
		File backupPath = new File(backupFile.getParent());
		if (!backupPath.exists()) {
			backupPath.mkdirs();
		}
		File dbFile = getDatabaseFile();
		copy(dbFile, backupFile);
		return backupFile.getAbsolutePath();
	}

	public void restoreDatabase(String backupFileLocation) throws IOException {
		File backupFile = getBackupFile(backupFileLocation);
		File dbFile = getDatabaseFile();
		// The helper's open database is closed first, so later getReadableDatabase or
		// getWritableDatabase calls open the copied file.
		close();
		copy(backupFile, dbFile);
	}

	private File getDatabaseFile() {
		return context.getDatabasePath(databaseName);
	}

	/**
	 * Resolves to a folder named after the app's app_name string under the external storage root;
	 * a null location falls back to the database name as the file name.
	 */
	private File getBackupFile(String backupFileLocation) {
		if (backupFileLocation == null)
			backupFileLocation = databaseName;

		return new File(new File(Environment.getExternalStorageDirectory()
				.getAbsoluteFile()
				+ "/" + context.getString(StringIds.app_name)),
				backupFileLocation);
	}

	private String databaseName;
}
