/*
 * Supplies the address database as a prebuilt SQLite file copied from the app's assets instead of
 * building it with SQL. One instance is created on demand. Its constructor resolves the database
 * directory from the context and calls ensureDatabase, which checks whether the file opens
 * read-only. If it does not, ensureDatabase creates the directory, replaces any file at the path
 * with an empty database and streams the asset over it. onCreate repeats the same check, and
 * onUpgrade does nothing, so the schema is whatever the asset holds.
 */
package com.galtara.workersdlc.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallebex.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 城市数据库帮助类
 * 
 */
@SuppressLint("SdCardPath")
public class AddressDbHelper extends SQLiteOpenHelper {

	private final Context context;

	/**
	 * This package's database directory (set from the context), where the database is copied rather
	 * than built with SQL.
	 */
	private static String databasePath = "/data/data/com.galtara.workersdlc/databases/";

	private static String databaseName = "province_city_zone.db";

	private static String assetName = "province_city_zone.db";

	private static AddressDbHelper instance = null;

	private SQLiteDatabase database = null;

	/**
	 * The first caller's context builds the only instance; contexts passed later are ignored.
	 */
	public static AddressDbHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (AddressDbHelper.class) {
				if (instance == null) {
					instance = new AddressDbHelper(context);
				}
			}
		}
		return instance;
	}

	private AddressDbHelper(Context context) {
		this(context, databaseName);
	}

	private AddressDbHelper(Context context, String name) {
		this(context, name, 1);
	}

	private AddressDbHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public AddressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory facoty, int version) {
		super(context, name, null, version);
		this.context = context;
		// Replaces the fixed default with the real database directory for this context, before
		// ensureDatabase reads it.
		databasePath = context.getDatabasePath(databaseName).getParent() + File.separator;
		try {
			ensureDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file counts as present only if SQLite can open it read-only. A missing or unreadable
	 * file throws SQLiteException, which is swallowed, and the method returns false.
	 */
	private boolean databaseExists() {
		SQLiteDatabase db = null;
		String mPath = databasePath + databaseName;
		try {
			db = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException ex) {}
		if (db != null) {
			db.close();
		}
		return (db != null);
	}

	/**
	 * 从assets中复制数据库
	 * 
	 * @throws IOException
	 */
	private void copyFromAssets() throws IOException {
		InputStream is = context.getAssets().open(assetName);
		String mPath = databasePath + databaseName;
		OutputStream os = new FileOutputStream(mPath);

		byte[] buffer = new byte[1024];
		int len;
		// Copies in 1024-byte chunks until read returns 0 or -1 at end of stream.
		while ((len = is.read(buffer)) > 0) {
			os.write(buffer, 0, len);
		}
		os.flush();
		os.close();
		is.close();
	}

	public void ensureDatabase() {
		if (databaseExists()) {
			Logger.error("数据库已存在");
		} else {
			Logger.error("创建数据库");
			try {
				File dir = new File(databasePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File dbFile = new File(databasePath + databaseName);
				if (dbFile.exists()) {
					dbFile.delete();
				}
				// Creating and closing an empty database puts a file at the path before the asset
				// bytes overwrite it.
				SQLiteDatabase.openOrCreateDatabase(dbFile, null).close();
				copyFromAssets();
			} catch (IOException e) {
				// An Error is not caught by the constructor's or onCreate's catch of Exception, so
				// a failed copy reaches the caller of getInstance.
				throw new Error("数据库创建失败");
			}
		}
	}

	/**
	 * 关闭数据库连接
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			ensureDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
