/*
 * Serializable record of one shop: its ids, owner nick, texts, picture path, creation and change
 * times, and a nested ShopScore, each held as a plain getter and setter pair.
 */
package com.syladex.taobao.model.shop;

import java.io.Serializable;

public class Shop implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long sid;
	private Long cid;
	private String nick;
	private String title;
	private String desc;
	private String bulletin;
	private String pic_path;
	/**
	 * created and modified are stored as the strings given, with no parsing or ordering check.
	 */
	private String created;
	private String modified;
	/**
	 * ShopScore is itself Serializable, which serializing a Shop needs because this field is not
	 * transient; it stays null until set.
	 */
	private ShopScore shop_score;

	public Long getSid() {
		return sid;
	}

	public void setSid(Long sid) {
		this.sid = sid;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBulletin() {
		return bulletin;
	}

	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public ShopScore getShop_score() {
		return shop_score;
	}

	public void setShop_score(ShopScore shop_score) {
		this.shop_score = shop_score;
	}
}
