/*
 * Stores Tasker targets in an SQLite table with id, last message and config activity columns. A
 * single shared instance is handed out. Saving looks the target up by id and activity first, then
 * inserts a new row or updates the matching one. The last message can also be set for every row of
 * one activity.
 */
package com.fenvolia.common.tasker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class TargetsDatabase extends SQLiteOpenHelper {
    private static TargetsDatabase instance = null;

    /**
     * Synchronized so concurrent first calls create only one instance; the context from the first
     * call is kept.
     */
    public static synchronized TargetsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TargetsDatabase(context);
        }
        return instance;
    }

	private Context context;

    private TargetsDatabase(Context context) {
    	// Raising this version runs onUpgrade.
    	super (context, "targetsTasker", null, 5);
		this.context = context;
    }

    @Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE targetsTasker (id TEXT, " + " lastmessage TEXT, " + " configactivity TEXT" + ");");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and creates it again, losing every stored target.
		db.execSQL("DROP TABLE targetsTasker");
		onCreate(db);
	}
	    
    public void updateLastMessage(String lastMessage, Class<?> configActivity) {
    	updateLastMessage(lastMessage, configActivity.getName());
    }

    public void updateLastMessage(String lastMessage, String configActivity) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("lastmessage", lastMessage);
			// This matches on activity alone, so every row of that activity gets the message
			// whatever its id; any exception is caught and the update is skipped.
			db.update("targetsTasker", cv, "configactivity = ?", new String[] {configActivity});
		} catch (Exception e) {
			//A failed update is ignored
		}    	
    } 


    public void saveTarget (TargetRecord target) {
        // The lookup decides between insert and update; if it fails and returns null, a new row is
        // inserted.
        TargetRecord recordFound = this.findTarget(target.getTargetId(), target.getConfigActivity());
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("lastmessage", target.getLastMessage());
        cv.put("configactivity", target.getConfigActivity());
        if (recordFound == null) {
			cv.put("id", target.getTargetId());
	        db.insert("targetsTasker", null, cv);		
        } else {
        	// The id is left out of the values on update because it is already the match key.
        	db.update("targetsTasker", cv, "id = ? AND configactivity = ?", new String[] {target.getTargetId(), target.getConfigActivity()});
        } 
    }

    public TargetRecord findTarget(String id, Class<?> configActivity) {
    	return findTarget(id, configActivity.getName());
    }
    
    public TargetRecord findTarget(String id, String configActivity) {    	
    	SQLiteDatabase db = null;
    	TargetRecord targetRecord = null;
    	Cursor cursor = null;
    	try {
    		db = this.getReadableDatabase();
    		// With every column selected, indexes 0, 1 and 2 below follow the table order of id,
    		// lastmessage and configactivity; the limit of 1 returns at most one row.
    		cursor = db.query("targetsTasker", null, "id = ? AND configactivity = ?", new String[] {id, configActivity}, null, null, null, "1");
    		cursor.moveToFirst();
    		// On no match the cursor is already after the last row, the loop does not run and null
    		// is returned.
    		while (!cursor.isAfterLast()) {    		
    			targetRecord = new TargetRecord(cursor.getString(0),cursor.getString(1),cursor.getString(2));
    			cursor.moveToNext();
    		}
    		cursor.close();    		
    	} catch (SQLiteException se ) { 
    		if(cursor!=null)cursor.close();
    	} catch (Throwable t) {
    		if(cursor!=null)cursor.close();
    		// Any other error closes the cursor first and is then rethrown.
    		throw t;
    	}
    	return targetRecord;
    }
	
}
