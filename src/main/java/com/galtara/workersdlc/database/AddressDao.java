/*
 * Reads province, city and zone lists from the bundled address database through AddressDbHelper.
 * queryAddresses maps a level number to a table and a fixed query, turns each row into an
 * AddrDbInfo and returns the list. Errors are printed, and whatever rows were read before the
 * failure are returned.
 */
package com.galtara.workersdlc.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtara.workersdlc.entry.AddrDbInfo;

import java.util.ArrayList;

public class AddressDao {
	private AddressDbHelper dbHelper;
	// 市
	private final String cityTable = "T_City";

	// 省
	private final String provinceTable = "T_Province";

	// 县、区
	private final String zoneTable = "T_Zone";

	/**
	 * The helper is a process-wide singleton, so every DAO shares one database. The first
	 * construction may copy the database out of assets.
	 */
	public AddressDao(Context context) {
		dbHelper = AddressDbHelper.getInstance(context);
	}

	/**
	 * 获取省或市或区数据
	 * 
	 * @param type
	 *            获取类型，1:省,2:市，3:区
	 * @param pid
	 *            上级ID
	 * @return 结果集数据列表
	 */
	@SuppressWarnings({ "resource" })
	public ArrayList<AddrDbInfo> queryAddresses(int type, int pid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		String table = "";
		ArrayList<AddrDbInfo> addresses = new ArrayList<AddrDbInfo>();
		try {
			// A type other than 1, 2 or 3 matches no case or branch, so an empty list is returned.
			// Type 1 ignores pid and returns every province. Types 2 and 3 bind pid as the parent
			// id: queryAddresses(2, 5) runs "where ProId = ?" with "5".
			switch (type) {
				case 1:
					table = provinceTable;
					break;
				case 2:
					table = cityTable;
					break;
				case 3:
					table = zoneTable;
					break;
			}
			// If the database is not open, the list comes back empty.
			if (db.isOpen()) {
				if (type == 1) {// 获取省级数据
					String sql = "select ProName,ProSort from " + table;
					cursor = db.rawQuery(sql, new String[] {});
					while (cursor.moveToNext()) {
						String addr = cursor.getString(cursor.getColumnIndex("ProName")); // 省名称
						int id = cursor.getInt(cursor.getColumnIndex("ProSort")); // 省ID
						AddrDbInfo address = new AddrDbInfo();
						// Province rows leave Pid unset, because this query reads no parent
						// column.
						address.addr = addr;
						address.id = id;
						addresses.add(address);
					}
					cursor.close();
				}
				else if (type == 2) {// 获取市级数据
					String sql = "select CityName,CitySort,ProID from " + table + " where ProId = ? ";
					cursor = db.rawQuery(sql, new String[] { pid + "" });
					while (cursor.moveToNext()) {
						String addr = cursor.getString(cursor.getColumnIndex("CityName")); // 市名称
						int id = cursor.getInt(cursor.getColumnIndex("CitySort")); // 市ID
						int parentId = cursor.getInt(cursor.getColumnIndex("ProID")); // 所属省ID
						AddrDbInfo address = new AddrDbInfo();
						address.addr = addr;
						address.id = id;
						address.Pid = parentId;
						addresses.add(address);
					}
					cursor.close();
				}
				else if (type == 3) {// 获取县级数据
					String sql = "select ZoneID,ZoneName,CityID from " + table + " where CityID = ? ";
					cursor = db.rawQuery(sql, new String[] { pid + "" });
					while (cursor.moveToNext()) {
						String addr = cursor.getString(cursor.getColumnIndex("ZoneName")); // 县(区)名称
						int id = cursor.getInt(cursor.getColumnIndex("ZoneID")); // 县(区)ID
						int parentId = cursor.getInt(cursor.getColumnIndex("CityID")); // 所属市ID
						AddrDbInfo address = new AddrDbInfo();
						address.addr = addr;
						address.id = id;
						address.Pid = parentId;
						addresses.add(address);
					}
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addresses;
	}

}
