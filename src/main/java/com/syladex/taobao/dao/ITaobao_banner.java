/*
 * Declares one call that loads a shop's home banner data for an aid.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.banner.ShopBanner;

/**
 * 
 * 从服务器端获取店铺的首页数据
 *
 */
public interface ITaobao_banner {

	public ShopBanner getShopIndex(int aid) ;
}
