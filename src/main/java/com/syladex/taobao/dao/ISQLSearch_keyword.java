/*
 * Declares how saved search keywords are stored: insert, delete by id, update, look up by id and
 * list all of them.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.db.Keyword;

import java.util.List;

public interface ISQLSearch_keyword {
	/**
	 * 保存一个关键字
	 */
	public void insert(Keyword keyword);
	/**
	 * 根据id删除关键字
	 */
	public void delete(int id);
	/**
	 * 更新关键字
	 */
	public void update(Keyword keyword);
	/**
	 * 根据id查询关键字
	 */
	public Keyword getKeywordsById(int id);
	/**
	 * 获取所有关键字
	 */
	public List<Keyword> getAllKeyWords();
}
