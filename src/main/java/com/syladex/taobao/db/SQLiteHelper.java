/*
 * Opens the local database syladex_key.db, which holds a single keyword table, search_tb, and
 * keeps that table's SQL as string constants under TABLES.KEY.
 */
package com.syladex.taobao.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

	public final static String DATABASENAME = "syladex_key.db";
	/**
	 * Raising this number makes Android call onUpgrade, which drops search_tb and recreates it
	 * empty, losing every saved keyword.
	 */
	public final static int DATABASE_VERSION = 1;

	public SQLiteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// "if not exists" means running this on a database that already has the table changes
			// nothing.
			db.execSQL(TABLES.KEY.SQL.CREATE);// 建表
		} catch (SQLException ex) {
			// Rethrown, so a failed create surfaces to whoever opened the database.
			throw ex;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(TABLES.KEY.SQL.DROPTABLE);// 删表
		onCreate(db);
	}

	public static interface TABLES {

		// search_tb (关键字列表)
		public static interface KEY {
			String TABLENAME = "search_tb";

			public static interface FIELDS {
				String KEY_ID = "key_id";
				String KEYWORD = "keyword";
			}

			public static interface SQL {
				String CREATE = "create table if not exists search_tb(key_id Integer primary key autoincrement,keyword varchar(20) not null )";
				/**
				 * The %s slots are filled by string formatting: SELECT takes a whole where clause,
				 * INSERT and UPDATE put the keyword inside single quotes, and the ids are inserted
				 * unquoted.
				 */
				String SELECT = "select * from search_tb where %s";
				String INSERT = "insert into search_tb(keyword) values('%s')";
				String UPDATE = "update search_tb set keyword= '%s' where key_id = %s";
				String DELETE = "delete from search_tb where key_id=%s";
				String DROPTABLE = "drop table if exists search_tb";
			}
		}
	}
}
