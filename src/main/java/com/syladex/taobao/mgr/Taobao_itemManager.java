/*
 * Passes item queries straight to a Taobao_itemService built from the Context: one item by id, a
 * seller's on-sale items by page, a keyword search, and promotion data for an item.
 * total_results_get takes no arguments, so its count comes from state kept in the service rather
 * than from anything passed here.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_item;
import com.syladex.taobao.dao.imp.Taobao_itemService;
import com.syladex.taobao.model.marketing.PromotionDisplayTop;
import com.syladex.taobao.model.product.Item;

import java.util.List;

public class Taobao_itemManager {
	private ITaobao_item dao;
	public Taobao_itemManager(Context c) {
		dao=new Taobao_itemService(c);
	}
	/**
	 * fields is a varargs array forwarded as is; calling with no fields passes an empty array.
	 */
	public Item taobao_item_get(Long item,String...fields){
		return dao.taobao_item_get(item, fields);
	}
	/**
	 * seller_cids is a StringBuilder, so the dao receives the same mutable builder the caller
	 * holds.
	 */
	public List<Item> taobao_item_onsale_get(String seller_nick,Long page_no,Long page_size,StringBuilder seller_cids){
		return dao.taobao_item_onsale_get(seller_nick, page_no, page_size,seller_cids);
	}
	public List<Item> taobao_item_onsale_get_search(String q,String nick,Long page_no,Long page_size,String...fields){
		return dao.taobao_item_onsale_get_search(q, nick, page_no, page_size, fields);
	}
	public int total_results_get(){
		return dao.total_results_get();
	}
	public PromotionDisplayTop getPromotionDisplayTop(Long num_iid){
		return dao.getPromotionDisplayTop(num_iid);
	}
}
