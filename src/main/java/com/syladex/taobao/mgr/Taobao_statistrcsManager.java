package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_statistrcs;
import com.syladex.taobao.dao.imp.Taobao_statistrcsService;
import com.syladex.taobao.model.statistics.Statistics;

/**
 * Forwards item and shop statistics to Taobao_statistrcsService and returns its String reply
 * unchanged.
 */
public class Taobao_statistrcsManager {

	private ITaobao_statistrcs dao;
	public Taobao_statistrcsManager(Context c) {
		dao=new Taobao_statistrcsService(c);
		
	}

	public String addItemStat(Statistics statistics){
		return dao.addItemStat(statistics);
	}
	
	public String addShopStat(Statistics statistics){
		return dao.addShopStat(statistics);
	}
}
