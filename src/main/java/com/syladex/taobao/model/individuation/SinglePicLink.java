/*
 * Data holder for one picture link that extends SellerCat_child, so it can be handled as a
 * category child. It keeps its own cid field, and getCid and setCid are overridden to use it.
 * getId here always returns 5, because the private id field has no setter in this class.
 */
package com.syladex.taobao.model.individuation;

import com.syladex.taobao.model.shop.SellerCat_child;

import java.io.Serializable;

public class SinglePicLink extends SellerCat_child implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pic_path;		//图片地址
	private int url_type;				//单向链接：0，内部自定义链接：1，淘宝宝贝：2，淘宝分类：3，淘宝第三方链接：4
	private String title;				//宝贝描述
	private Long cid;          //宝贝id
	/**
	 * Fixed at 5 by this initializer and never reassigned in this class.
	 */
	private int id = 5;      //来源,1:宝贝列表，2:分类列表，5:单张图片组

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public int getUrl_type() {
		return url_type;
	}

	public void setUrl_type(int url_type) {
		this.url_type = url_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public Long getCid() {
		return cid;
	}

	/**
	 * These overrides read and write this class's own cid field, so the parent's cid state is not
	 * touched through them.
	 */
	@Override
	public void setCid(Long cid) {
		this.cid = cid;
	}

	@Override
	public int getId() {
		return id;
	}
	
}
