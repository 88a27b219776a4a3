/*
 * Caches server responses as JSON text in the location table, one row per key, and turns them back
 * into entity objects. saveLocation writes a row keyed by faceId. Each getter builds a key from a
 * WorkerApi constant, usually followed by a tag, and reads the matching row. It returns a map
 * whose "content" holds what JsonHelper parsed and whose "hash" holds the stored hash as an int. A
 * getter finds a row only when saveLocation was called earlier with exactly the same key string.
 */
package com.galtara.workersdlc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallebex.util.Logger;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.entry.AreaInfo;
import com.galtara.workersdlc.entry.CommentInfo;
import com.galtara.workersdlc.entry.IncomeDetailInfo;
import com.galtara.workersdlc.entry.IncomeInfo;
import com.galtara.workersdlc.entry.MsgInfo;
import com.galtara.workersdlc.entry.NonstandDetailInfo;
import com.galtara.workersdlc.entry.NonstandInfo;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.utils.JsonHelper;

import java.util.HashMap;

public class LocationDao {
	/**
	 * The process-wide helper from LocationDbHelper.getInstance; each method asks it for a
	 * database on every call instead of keeping one.
	 */
	private LocationDbHelper dbHelper;

    /**
     * Any Context may be passed, but only the first one given to getInstance in the process
     * creates the helper.
     */
    public LocationDao(Context context) {
        dbHelper = LocationDbHelper.getInstance(context);
    }
    /**
     * Reads the single area-list row, whose key is the GET_AREA_LIST constant alone, with no tag.
     * Returns null when the database is not open or no row was saved. Otherwise "content" is the
     * AreaInfo list that JsonHelper.parseList reads under the "data" and "list" keys.
     */
    public HashMap<String, Object> getArea() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null unless a row is found, so callers must treat null as a cache miss.
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            // The key is bound as a parameter, so characters in a tag are compared literally
            // rather than read as SQL.
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_AREA_LIST });
            // faceid is UNIQUE in the table, so at most one row matches and a single moveToNext is
            // enough.
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                // A parse failure is only printed. The map still gets "hash" below but has no
                // "content" key, so get("content") returns null.
                try{
                	// Logs the raw cached JSON before it is parsed.
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), AreaInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
            	// The column is TEXT, as saveLocation writes a String, and it is read back here as
            	// an int.
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            // Closed on both the hit and the miss path; the database itself stays open for the
            // shared helper.
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Same lookup as getArea but with one row per tag, parsed as CommentInfo. For example, tag
     * "12" reads the row saved under GET_CLIENT_COMMENT_LIST + "12".
     */
    public HashMap<String, Object> getComment(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            // The key is the constant followed directly by tag. A null tag is appended as the
            // text "null", so it matches a row saved with that same text.
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_CLIENT_COMMENT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), CommentInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Inserts or overwrites the cache row for faceId. Because faceid is UNIQUE, replace removes
     * any row with that key and inserts a new one, so only the latest content and hash remain and
     * the row gets a new id. Callers must pass the same prefix-plus-tag string that the matching
     * getter builds.
     */
    public void saveLocation(String faceId,String content,String hash) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("faceid", faceId);
        values.put("content", content);
        values.put("hash", hash);
        // The values are built first but written only when the database is open; otherwise nothing
        // is saved and nothing is logged.
        if (db.isOpen()) {
        	// replace returns the new row id, or -1 on failure; either value is logged.
        	Logger.error("error："+ db.replace("location", null, values));
        }
    }
    /**
     * Project list cached under GET_NEW_PROJECT_LIST plus tag. The four project getters all
     * parse ProjectInfo but use different key prefixes, so the same tag never shares a row
     * between them.
     */
    public HashMap<String, Object> getProject(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_NEW_PROJECT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), ProjectInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	// Added after the try block, so a row with unparsable content still yields a
            	// non-null map that has a hash.
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_PROCESS_PROJECT_LIST plus tag.
     */
    public HashMap<String, Object> getProcessProject(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_PROCESS_PROJECT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), ProjectInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_COMPLETED_PROJECT_LIST plus tag.
     */
    public HashMap<String, Object> getCompletedProject(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_COMPLETED_PROJECT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// Same ProjectInfo parsing as getProject; only the key prefix differs.
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), ProjectInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_WORKER_MESSAGE_LIST plus tag and parsed as MsgInfo.
     */
    public HashMap<String, Object> getMsg(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_WORKER_MESSAGE_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// Parsed as a MsgInfo list from the same "data" and "list" path the other list
                	// getters use.
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), MsgInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_NONSTANDARD_PROJECT_LIST plus tag and parsed as NonstandInfo.
     */
    public HashMap<String, Object> getNonstand(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_NONSTANDARD_PROJECT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// Parsed as a NonstandInfo list; the single-object detail for these rows is
                	// read by getNonstandDetail under a different prefix.
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), NonstandInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_HOUSES_PROJECT_LIST plus tag.
     */
    public HashMap<String, Object> getHouseProject(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_HOUSES_PROJECT_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// Same ProjectInfo parsing as getProject; only the key prefix differs.
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), ProjectInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Cached under GET_WORKER_PROJECT_FUNDS_LIST plus tag and parsed as IncomeInfo.
     */
    public HashMap<String, Object> getIncome(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_WORKER_PROJECT_FUNDS_LIST + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// Parsed as an IncomeInfo list; the single-object detail is read by
                	// getIncomeDetail under a different prefix.
                	locationMap.put("content", JsonHelper.parseList(cursor.getString(cursor.getColumnIndex("content")), IncomeInfo.class, "data", "list"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Unlike the list getters, this one uses JsonHelper.parseObject with the "data" and "obj"
     * keys, so "content" holds one IncomeDetailInfo rather than a list. It is keyed by
     * GET_WORKER_PROJECT_FUNDS_DETAIL + tag and returns null on a miss, as the others do.
     */
    public HashMap<String, Object> getIncomeDetail(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_WORKER_PROJECT_FUNDS_DETAIL + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	locationMap.put("content", JsonHelper.parseObject(cursor.getString(cursor.getColumnIndex("content")), IncomeDetailInfo.class, "data", "obj"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
    /**
     * Has the same single-object shape as getIncomeDetail, parsing NonstandDetailInfo under the
     * GET_NONSTAND_PROJECT_INFO prefix.
     */
    public HashMap<String, Object> getNonstandDetail(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        HashMap<String, Object> locationMap = null; 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(
                    "select * from location where faceid = ? ", new String[] { WorkerApi.GET_NONSTAND_PROJECT_INFO + tag });
            if (cursor.moveToNext()) {
            	locationMap = new HashMap<String, Object>();
                try{
                	Logger.debug("getContent:"+cursor.getString(cursor.getColumnIndex("content")));
                	// The path ends in "obj", not "list", so the stored JSON must hold a single
                	// object there.
                	locationMap.put("content", JsonHelper.parseObject(cursor.getString(cursor.getColumnIndex("content")), NonstandDetailInfo.class, "data", "obj"));
                }catch(Exception e){
                	e.printStackTrace();
                }
                
            	locationMap.put("hash", cursor.getInt(cursor.getColumnIndex("hash")));
            }
            cursor.close();
        }
        return locationMap;
    }
}
