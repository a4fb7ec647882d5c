/*
 * Wraps SQLiteHelper and keeps one writable database. open() reopens it lazily whenever the handle
 * is null or closed, so calls made after close() still work.
 */
package com.syladex.taobao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs SQL on the app's keyword database, opening it on first use.
 */
public class DBHelper {
	private SQLiteHelper helper;
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		helper = new SQLiteHelper(context);
	}

	private SQLiteDatabase open() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		return db;
	}

	public void execSQL(String sql) {
		open().execSQL(sql);
	}

	/**
	 * The caller owns the returned cursor and must close it. The SQL runs without bind arguments.
	 */
	public Cursor rawQuery(String sql) {
		return open().rawQuery(sql, null);
	}

	public void close() {
		helper.close();
		// Clearing the handle makes the next call reopen through the helper.
		db = null;
	}
}
