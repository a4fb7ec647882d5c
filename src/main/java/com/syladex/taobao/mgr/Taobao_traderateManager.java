/*
 * Routes trade rate queries to a Taobao_traderateService built from the Context, paged by page_no
 * and page_size. It also exposes the service's total_results_get count, which takes no arguments.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_traderate;
import com.syladex.taobao.dao.imp.Taobao_traderateService;
import com.syladex.taobao.model.traderate.TradeRate;

import java.util.List;

public class Taobao_traderateManager {

	private ITaobao_traderate dao;
	public Taobao_traderateManager(Context c) {
		dao=new Taobao_traderateService(c);
	}
	
	public List<TradeRate> taobao_traderates_get(String nick,Long num_iid,String result,int page_no,int page_size,String...fields){
		return dao.taobao_traderates_get(nick, num_iid, result, page_no, page_size, fields);
	}
	
	/**
	 * Calls the dao's five-argument overload, not the varargs one with an empty fields array.
	 */
	public List<TradeRate> taobao_traderates_get(String nick,Long num_iid,String result,int page_no,int page_size){
		return dao.taobao_traderates_get(nick, num_iid,result,page_no,page_size);
	}
	
	public int total_results_get(){
		return dao.total_results_get();
	}
}
