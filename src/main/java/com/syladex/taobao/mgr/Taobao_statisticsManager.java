package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_statistics;
import com.syladex.taobao.dao.imp.Taobao_statisticsService;
import com.syladex.taobao.model.statistics.Statistics;

/**
 * Forwards item and shop statistics to Taobao_statisticsService and returns its String reply
 * unchanged.
 */
public class Taobao_statisticsManager {

	private ITaobao_statistics dao;
	public Taobao_statisticsManager(Context c) {
		dao=new Taobao_statisticsService(c);
		
	}

	public String addItemStat(Statistics statistics){
		return dao.addItemStat(statistics);
	}
	
	public String addShopStat(Statistics statistics){
		return dao.addShopStat(statistics);
	}
}
