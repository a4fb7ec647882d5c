/*
 * Keeps search keywords in the search_tb table through DBHelper, building each SQL statement as a
 * formatted string. Writes double any single quotes in the keyword before placing it inside
 * quotes. Reads map the key_id and keyword columns into Keyword objects, then close the cursor and
 * then the helper.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;
import android.database.Cursor;

import com.syladex.taobao.dao.ISQLSearch_keyword;
import com.syladex.taobao.db.DBHelper;
import com.syladex.taobao.model.db.Keyword;

import java.util.ArrayList;
import java.util.List;

public class SQLSearch_keywordService implements ISQLSearch_keyword{
	
	private DBHelper helper = null;	
	
	public SQLSearch_keywordService(Context context) {
		helper = new DBHelper(context);
	}

	@Override
	public void insert(Keyword keyword) {
		// 单引号转义，防止SQL注入
		String sql = String.format("insert into search_tb(keyword) values('%s')",String.valueOf(keyword.getKeyword()).replace("'", "''"));
		// String.valueOf turns a null keyword into the text null, so that word is stored rather
		// than SQL NULL.
		helper.execSQL(sql);
	}

	@Override
	public void delete(int id) {
		String sql = String.format("delete from search_tb where key_id=%s", id);
		helper.execSQL(sql);
	}

	@Override
	public void update(Keyword keyword) {
		String sql = String.format("update search_tb set keyword= '%s' where key_id = %s",String.valueOf(keyword.getKeyword()).replace("'", "''"), keyword.getId());
		helper.execSQL(sql);
	}

	@Override
	public Keyword getKeywordsById(int id) {
		// Compares key_id with the id as a quoted literal. If no row matches, keyword stays null
		// and the method returns null.
		String sql = String.format("select * from search_tb where %s", "key_id='"+id+"'");
		Cursor cursor = helper.rawQuery(sql);
		Keyword keyword = null;
		if(cursor.moveToNext()) {
			keyword = new Keyword();
			keyword.setId(cursor.getInt(cursor.getColumnIndex("key_id")));
			keyword.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
		}
		cursor.close();
		helper.close();
		return keyword;
	}

	@Override
	public List<Keyword> getAllKeyWords() {
		// 1=1 only fills the where slot. Rows come back newest key_id first, and an empty table
		// gives an empty list.
		String sql = String.format("select * from search_tb where %s", "1=1 order by key_id DESC");
		Cursor cursor = helper.rawQuery(sql);
		List<Keyword> keywords = new ArrayList<Keyword>();
		while(cursor.moveToNext()) {
			Keyword keyword = new Keyword();
			keyword.setId(cursor.getInt(cursor.getColumnIndex("key_id")));
			keyword.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
			keywords.add(keyword);
		}
		cursor.close();
		helper.close();
		return keywords;
	}

}
