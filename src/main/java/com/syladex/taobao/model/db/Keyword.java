package com.syladex.taobao.model.db;

import java.io.Serializable;

/**
 * One saved search keyword: a row of search_tb (key_id, keyword).
 */
public class Keyword implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String keyword;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
