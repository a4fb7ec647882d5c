/*
 * Forwards shop lookups to a Taobao_shopService made from the Context: seller categories by nick,
 * a shop by seller nick with chosen fields, and the shop category list. Varargs field lists pass
 * through unchanged, as an empty array when none are given.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_shop;
import com.syladex.taobao.dao.imp.Taobao_shopService;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.shop.ShopCat;

import java.util.List;

public class Taobao_shopManager {
	private ITaobao_shop dao;
	public Taobao_shopManager(Context c) {
		dao=new Taobao_shopService(c);
	}
	
	public List<SellerCat> taobao_sellercats_list_get(String nick){
		return dao.taobao_sellercats_list_get(nick);
	}
	public Shop taobao_shop_get(String seller_nick,String...fields){
		return dao.taobao_shop_get(seller_nick, fields);
	}
	public List<ShopCat> taobao_shopcats_list_get(String...fields){
		return dao.taobao_shopcats_list_get(fields);
	}
}
