/*
 * Declares two statistics calls that each take a Statistics object and return a String, one for
 * item pages and one for shop pages.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.statistics.Statistics;

public interface ITaobao_statistics {

	/**
	 * 自定义页面，统计宝贝列表使用此接口。 在开发者中心申请成为自定义页面应用的用户，所访问的系统页面（即宝贝页面）也算作自定义页面。
	 * 其中，订购宝贝不需要此接口统计，为系统默认统计。
	 */
	public String addItemStat(Statistics st);

	/**
	 * 自定义页面,统计店铺页面。 在开发者中心申请成为自定义页面应用的用户才可使用此功能。
	 */
	public String addShopStat(Statistics st);
}
