/*
 * Declares the shop lookups: a shop's basic data by nick with optional field names, the seller's
 * own item categories by nick, and the standard platform categories with optional fields.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.shop.ShopCat;

import java.util.List;

public interface ITaobao_shop {

	/**
	 * 根据用户名称获取店铺的基本信息 taobao.shop.get() 该接口获取指定用户店铺的基本信息，包括店铺名称，简单描述，店铺logo等。
	 */
	public Shop taobao_shop_get(String nick, String... fields);

	/**
	 * taobao.sellercats.list.get() 该接口获取指定用户店铺内卖家自定义的宝贝分类信息。
	 */
	public List<SellerCat> taobao_sellercats_list_get(String nick);

	/**
	 * 获取所有后台供卖家发布商品时选择的标准商品类目 taobao.shopcats.list.get()
	 */
	public List<ShopCat> taobao_shopcats_list_get(String... fields);

}
