/*
 * Serializable category node with plain accessors: is_parent is a primitive boolean and reads
 * false until set, while cid and parent_cid are boxed and read null until set.
 */
package com.syladex.taobao.model.shop;

import java.io.Serializable;

/**
 * A category of the marketplace's shop categories.
 */
public class ShopCat implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long cid;
	private boolean is_parent;
	private String name;
	private Long parent_cid;

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	/**
	 * Returns the primitive flag, so a category that was never set reads as having no children
	 * flag (false).
	 */
	public boolean getIs_parent() {
		return is_parent;
	}

	public void setIs_parent(boolean is_parent) {
		this.is_parent = is_parent;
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
}
