/*
 * Serializable seller category with plain accessors; the three constructors fill no field, only
 * cid, or cid and name, and leave every other field null.
 */
package com.syladex.taobao.model.shop;

import java.io.Serializable;

/**
 * A seller's own category; parent_cid 0 marks a top category.
 */
public class SellerCat implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long cid;
	private String pic_url;
	private String name;
	/**
	 * Boxed, so it is null until set: compare it with equals, or unbox it only after a null check.
	 */
	private Long parent_cid;
	/**
	 * Boxed like the ids, so sorting on it needs a null check before unboxing.
	 */
	private Long sort_order;
	private String type;

	public SellerCat() {
	}

	public SellerCat(Long cid) {
		this.cid = cid;
	}

	public SellerCat(Long cid, String name) {
		this.cid = cid;
		this.name = name;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getParent_cid() {
		return parent_cid;
	}

	public void setParent_cid(Long parent_cid) {
		this.parent_cid = parent_cid;
	}

	public Long getSort_order() {
		return sort_order;
	}

	public void setSort_order(Long sort_order) {
		this.sort_order = sort_order;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
