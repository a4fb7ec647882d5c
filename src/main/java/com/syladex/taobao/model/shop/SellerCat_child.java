package com.syladex.taobao.model.shop;

import java.util.List;

/**
 * A home-page entry that links to one or more categories (cids) or, for urlType 3, to an item.
 */
public class SellerCat_child extends SellerCat {
	private static final long serialVersionUID = 1L;
	private List<Long> cids;
	private int urlType;
	private int picWidth;

	public List<Long> getCids() {
		return cids;
	}

	public void setCids(List<Long> cids) {
		this.cids = cids;
	}

	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	/**
	 * Where the entry comes from; subclasses such as SinglePicLink report their own source.
	 */
	public int getId() {
		return 2;
	}
}
