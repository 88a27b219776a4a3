/*
 * Opens the SQLite database file behind LocationDao and creates the location cache table the first
 * time the file is created. getInstance gives every caller the same helper, so all DAOs use one
 * database.
 */
package com.galtara.workersdlc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocationDbHelper extends SQLiteOpenHelper {

	private static LocationDbHelper instance = null;
    private LocationDbHelper(Context app) {
        super(app, "LoacationDB.db", null, 1);
    }

    /**
     * The first call creates the helper; later calls return that same helper and ignore ctx.
     */
    public static LocationDbHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LocationDbHelper.class) {
                if (instance == null) {
                    instance = new LocationDbHelper(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL("DROP TABLE IF EXISTS location");
        // faceid UNIQUE lets replace in LocationDao overwrite a key's row instead of adding a
        // second row.
        db.execSQL("CREATE TABLE location (content TEXT, faceid TEXT UNIQUE, hash TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
