/*
 * Wraps a Taobao_bannerService made from the Context and passes getShopIndex straight through,
 * returning the ShopBanner for the given aid exactly as the service gives it.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_banner;
import com.syladex.taobao.dao.imp.Taobao_bannerService;
import com.syladex.taobao.model.banner.ShopBanner;

public class Taobao_bannerManager {

	private ITaobao_banner dao;
	public Taobao_bannerManager(Context c){
		dao=new Taobao_bannerService(c);
	}
	
	public ShopBanner getShopIndex(int aid){
		return dao.getShopIndex(aid);
	}
}
