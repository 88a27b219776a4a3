/*
 * Keeps per-user chat data in a database named after the current chat username plus "_demo.db", so
 * user "u1" gets "u1_demo.db". Version 1 creates a user table keyed by username and a table of
 * friend and group request messages. onUpgrade does nothing.
 */
package com.galtara.workersdlc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtara.workersdlc.MyApplication;

/**
 * 聊天数据库
 * 
 */
public class ChatDbHelper extends SQLiteOpenHelper {

	private static String databaseName() {
		return MyApplication.getInstance().getChatUsername() + "_demo.db";
	}

	private static ChatDbHelper instance;

	/**
	 * The database name is computed once, when the single instance is built, so a later username
	 * change keeps the first user's database. Passing the application context keeps the static
	 * instance from holding an Activity.
	 */
	public static ChatDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ChatDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	private ChatDbHelper(Context context) {
		super(context, databaseName(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE uers (nick TEXT, username TEXT PRIMARY KEY);");
		db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
