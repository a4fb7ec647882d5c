/*
 * Plain data holder for one shop-level promotion: its name, id and detail description, all kept as
 * strings with matching getters and setters and no validation. Because promotion_id is a String,
 * comparisons must use equals rather than ==.
 */
package com.syladex.taobao.model.marketing;

/**
 * promotion_in_shop 店铺级的促销信息array
 */
public class PromotionInShop {
	/**
	 * name : 店铺级的活动名称string
	 */
	private String name;
	/**
	 * promotion_id : 店铺级的活动idstring
	 */
	private String promotion_id;
	/**
	 * promotion_detail_desc : 店铺级的活动描述string
	 */
	private String promotion_detail_desc;
	
	//get&set
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPromotion_id() {
		return promotion_id;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	public String getPromotion_detail_desc() {
		return promotion_detail_desc;
	}
	public void setPromotion_detail_desc(String promotion_detail_desc) {
		this.promotion_detail_desc = promotion_detail_desc;
	}
}
