/*
 * Stores chat contacts in the uers table of the shared ChatDbHelper database and reads them back
 * keyed by username. getAllUsers also derives each user's header, an index letter. The two fixed
 * item rows get an empty header, and a name starting with a digit or a non-letter gets "#". Any
 * other user gets the first letter of the HanziToPinyin result for the first character of the
 * nick, or of the username when the nick is empty.
 */
package com.galtara.workersdlc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.galtara.workersdlc.entry.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {
	private ChatDbHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = ChatDbHelper.getInstance(context);
    }
    public Map<String, User> getAllUsers() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, User> users = new HashMap<String, User>(); 
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from uers", null);
            while (cursor.moveToNext()) {
            	String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                User user = new User();
                user.setUsername(username);
                user.setNick(nick);
                // Example: the nick "8ball" starts with a digit, so the header becomes "#"; an
                // empty or null nick falls back to the username.
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNick())) {
                    headerName = user.getNick();
                } else {
                    headerName = user.getUsername();
                }
                if (username.equals("item_new_friends")) {
                    user.setHeader("");
                } else if (username.equals("item_groups")) {
                    user.setHeader("");
                } else {
                    if (Character.isDigit(headerName.charAt(0))) {
                        user.setHeader("#");
                    } else {
                        user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
                                .toUpperCase());
                        // Any result outside a to z after lowercasing is replaced by "#", so each
                        // header is one uppercase letter, "#", or empty.
                        char header = user.getHeader().toLowerCase().charAt(0);
                        if (header < 'a' || header > 'z') {
                            user.setHeader("#");
                        }
                    }
                }
                // Keyed by username, so a later row with the same username replaces an earlier one
                // in the map.
                users.put(username, user);
            }
            cursor.close();
        }
        return users;
    }
	public void saveUser(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        // A null nick is left out of the values rather than written, so the row is saved without a
        // nick value.
        if (user.getNick() != null) {
            values.put("nick", user.getNick());
        }
        if (db.isOpen()) {
            db.replace("uers", null, values);
        }
    }
	public void deleteUser(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("uers", "username = ?", new String[] { username });
        }
    }
	/**
     * 替换所有的user
     * 
     * @param contactList
     */
    public void replaceAllUsers(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Every existing contact is removed first, so an empty list leaves the table empty.
            db.delete("uers", null, null);
            for (User user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                if (user.getNick() != null) {
                    values.put("nick", user.getNick());
                }
                db.replace("uers", null, values);
            }

        }
    }
}
