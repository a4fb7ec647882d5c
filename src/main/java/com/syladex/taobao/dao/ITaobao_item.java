package com.syladex.taobao.dao;

import com.syladex.taobao.model.marketing.PromotionDisplayTop;
import com.syladex.taobao.model.product.Item;

import java.util.List;

/**
 * 
 * 商品（宝贝）相关接口
 */
public interface ITaobao_item {

	/**
	 * 前台展示商品打折信息
	 */
	public List<Item> taobao_item_onsale_get(String query, String nickList,
			Long startPrice, Long endPrice, String... fields);

	/**
	 * 获取当前用户出售中的商品列表
	 */
	public List<Item> taobao_item_onsale_get(String nick, Long page_no,
			Long page_size, StringBuilder seller_cids);

	/**
	 * 获取当前用户出售中的商品列表
	 */
	public List<Item> taobao_item_onsale_get(String sessionKey,
			Long currentPage, String[] cids, Long minPrice, Long maxPrice,
			boolean onlyGuarantee, String orderBy, String title,
			boolean selfSale, boolean noBrand, String brandId, String subTag,
			String... fields);

	/**
	 * 此接口主要完成用户使用应用程序对仓库中的商品进行搜索的功能。返回的结果为仓库中的指定商品。
	 */
	public List<Item> taobao_item_onsale_get_search(String q,
			String nick, Long page_no, Long page_size, String... fields);

	/**
	 * 获得满足条件的商品集合
	 */
	public List<Item> taobao_item_list_get(String fields, String sessionKey,
			String... nickList);

	/**
	 * 获取单个商品信息
	 */
	public Item taobao_item_get(Long numIid, String... fields);

	/**
	 * 获取商品促销信息
	 */
	public PromotionDisplayTop taobao_ump_promotion_get(Long itemId);

	/**
	 * 获取商品促销信息
	 */
	public PromotionDisplayTop taobao_ump_promotion_get(Long itemId,
			String userNick);

	/**
	 * 获取搜索的宝贝数
	 */
	public int total_results_get();

	/**
	 * 获取商品桌面促销信息
	 */
	public PromotionDisplayTop getPromotionDisplayTop(Long numIid);

}
