/*
 * Holds one item-level promotion as plain fields, each with a getter and setter; nothing here
 * validates or converts them.
 */
package com.syladex.taobao.model.marketing;

/**
 * promotion_in_item 宝贝级的促销信息
 */
public class PromotionInItem {
	private String promotion_id;
	private String name;
	private String desc;
	/**
	 * Start and end times stay the raw strings they were set with; no date parsing or ordering
	 * check happens here.
	 */
	private String start_time;
	private String end_time;
	/**
	 * A primitive double, so an unset promotion price reads 0.0 rather than null.
	 */
	private double item_promo_price;

	public String getPromotion_id() {
		return promotion_id;
	}

	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public double getItem_promo_price() {
		return item_promo_price;
	}

	public void setItem_promo_price(double item_promo_price) {
		this.item_promo_price = item_promo_price;
	}
}
