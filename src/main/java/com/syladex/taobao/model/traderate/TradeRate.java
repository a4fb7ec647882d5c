/*
 * Serializable trade rating with plain accessors: the rating text and time, the rated item's price
 * and title, the nicks of both sides, and ids for the order, the trade and the item.
 */
package com.syladex.taobao.model.traderate;

import java.io.Serializable;

public class TradeRate implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An int resource id kept with the data for display; it is primitive and reads 0 until set,
	 * and 0 is never a valid Android resource id.
	 */
	private int drawableId;
	private String content;
	private String created;
	/**
	 * Primitive double, so an unset price reads 0.0 and cannot be told apart from a real zero
	 * price.
	 */
	private double item_price;
	private String item_title;
	private String nick;
	/**
	 * oid, tid and num_iid are boxed Longs and stay null until set, so unboxing them unchecked
	 * throws NullPointerException.
	 */
	private Long oid;
	private String rated_nick;
	/**
	 * result and role are free strings; nothing here limits them to known values.
	 */
	private String result;
	private String role;
	private Long tid;
	private Long num_iid;

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public double getItem_price() {
		return item_price;
	}

	public void setItem_price(double item_price) {
		this.item_price = item_price;
	}

	public String getItem_title() {
		return item_title;
	}

	public void setItem_title(String item_title) {
		this.item_title = item_title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public String getRated_nick() {
		return rated_nick;
	}

	public void setRated_nick(String rated_nick) {
		this.rated_nick = rated_nick;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public Long getNum_iid() {
		return num_iid;
	}

	public void setNum_iid(Long num_iid) {
		this.num_iid = num_iid;
	}
}
