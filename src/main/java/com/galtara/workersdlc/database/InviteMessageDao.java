/*
 * Stores invitation rows in new_friends_msgs and reads them back as InviteMessage objects through
 * the shared ChatDbHelper from getInstance. Status is written as the enum ordinal and read back by
 * indexing InviteMesageStatus.values(). Stored rows therefore depend on the enum's constant order:
 * reordering or inserting constants changes what existing rows mean.
 */
package com.galtara.workersdlc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtara.workersdlc.entry.InviteMessage;
import com.galtara.workersdlc.entry.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes invitations in the new_friends_msgs table through ChatDbHelper.
 */
public class InviteMessageDao {
	private ChatDbHelper dbHelper;

	public InviteMessageDao(Context context) {
		dbHelper = ChatDbHelper.getInstance(context);
	}

	/**
	 * 保存一条邀请消息
	 */
	public void saveMessage(InviteMessage message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		values.put("reason", message.getReason());
		values.put("time", message.getTime());
		// Stored as an ordinal; for example, BEAGREED is saved as 1.
		values.put("status", message.getStatus().ordinal());
		db.insert("new_friends_msgs", null, values);
	}

	/**
	 * 删除此用户发来的所有邀请
	 */
	public void deleteMessage(String from) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Matches on username, which saveMessage fills from getFrom for every row. Group
		// applications from the same sender are deleted as well.
		db.delete("new_friends_msgs", "username = ?", new String[] { from });
	}

	/**
	 * 所有邀请，最新的在前
	 */
	public List<InviteMessage> getMessagesList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		// Descending id puts the most recently inserted row first, whatever its time column says.
		Cursor cursor = db.rawQuery("select * from new_friends_msgs order by id desc", null);
		while (cursor.moveToNext()) {
			InviteMessage msg = new InviteMessage();
			msg.setFrom(cursor.getString(cursor.getColumnIndex("username")));
			msg.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
			msg.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
			msg.setReason(cursor.getString(cursor.getColumnIndex("reason")));
			msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			msg.setStatus(InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
			msgs.add(msg);
		}
		// Closed after the loop; the database itself is left to the helper.
		cursor.close();
		return msgs;
	}
}
