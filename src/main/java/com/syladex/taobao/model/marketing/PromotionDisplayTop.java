/*
 * Holds an item's promotion data as two lists, one for item-level and one for shop-level
 * promotions, with plain getters and setters. Both lists are null until set, and each setter
 * stores the passed list reference itself.
 */
package com.syladex.taobao.model.marketing;

import java.util.List;

/**
 * promotion_display_top 推广数据key
 */
public class PromotionDisplayTop {
	/**
	 * promotion_in_item  宝贝层级的促销信息array。
	 */
	private List<PromotionInItem> promotion_in_items;
	/**
	 * promotion_in_shop : 店铺级的促销信息array
	 */
	private List<PromotionInShop> promotion_in_shops;
	
	//get&set
	public List<PromotionInItem> getPromotion_in_items() {
		return promotion_in_items;
	}
	public void setPromotion_in_items(List<PromotionInItem> promotion_in_items) {
		this.promotion_in_items = promotion_in_items;
	}
	public List<PromotionInShop> getPromotion_in_shops() {
		return promotion_in_shops;
	}
	public void setPromotion_in_shops(List<PromotionInShop> promotion_in_shops) {
		this.promotion_in_shops = promotion_in_shops;
	}
}
