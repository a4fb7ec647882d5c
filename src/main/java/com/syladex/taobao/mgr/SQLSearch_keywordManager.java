/*
 * Thin wrapper that forwards keyword insert, delete, update and lookups to a
 * SQLSearch_keywordService built from the given Context; it adds no checks or caching of its own.
 */
package com.syladex.taobao.mgr;

import android.content.Context;
import android.util.Log;

import com.syladex.taobao.dao.ISQLSearch_keyword;
import com.syladex.taobao.dao.imp.SQLSearch_keywordService;
import com.syladex.taobao.model.db.Keyword;

import java.util.List;

public class SQLSearch_keywordManager {
	private ISQLSearch_keyword dao;
	public SQLSearch_keywordManager(Context c){
		dao=new SQLSearch_keywordService(c);
	}
	public void insert(Keyword k){
		dao.insert(k);
		// This log runs whenever dao.insert returns without throwing; no result is checked.
		Log.i("jiang","插入成功");
	}
	public void delete(int key_id){
		dao.delete(key_id);
	}
	public void update(Keyword k){
		dao.update(k);
	}
	public Keyword getKeywordsById(int key_id){
		return dao.getKeywordsById(key_id);
	}
	public List<Keyword> getAllKeyWords(){
		return dao.getAllKeyWords();
	}
}
