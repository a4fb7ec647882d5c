package com.syladex.taobao.dao;

import com.syladex.taobao.model.traderate.TradeRate;

import java.util.List;

/**
 * 
 * 此接口包含订单评价的增加与查询
 *
 */
public interface ITaobao_traderate {

	/**
	 * 做出单个评价 taobao.traderate.add() 此API用于添加单个交易订单或订单中某个子宝贝的评价
	 */
	public TradeRate taobao_traderate_add(Long tid, Long oid, String result,
			String content, String role, boolean anonymous);

	/**
	 * 做出批量评价 taobao.traderate.list.add() 此API用于添加多个交易订单或订单中某个子宝贝的评价
	 */
	public List<TradeRate> taobao_traderate_list_add(Long tid, String result,
			String content, String role, boolean anonymous);

	/**
	 * 通过用户尼克名获取评价信息
	 */
	public List<TradeRate> taobao_traderates_get(String rateType, String nick,
			String result, Long pageNo, Long startDate, Long endDate, String... fields);

	/**
	 * 通过交易Id获取具体的评价 taobao.traderates.get() 查询非匿名评价，根据查询参数不同，可查询”搜索”结果及”评价”结果。
	 * 搜索结果，指在taobao搜索宝贝时，搜索结果中可展现评价内容的部分。这里主要指评价中非匿名部分的内容。搜索结果无回复信息。
	 * 评价结果，指查询某宝贝或某用户的所有交易评价。评价结果可包括回复内容。
	 */
	public List<TradeRate> taobao_traderates_get(String nick, Long num_iid,
			String result, int page_no, int page_size);

	/**
	 * 通过交易Id获取具体的评价 , taobao.traderates.get() 查询非匿名评价，根据查询参数不同，可查询”搜索”结果及”评价”结果。
	 * 搜索结果，指在taobao搜索宝贝时，搜索结果中可展现评价内容的部分。这里主要指评价中非匿名部分的内容。搜索结果无回复信息。 评价结果，指查询某宝贝或某用户的所有交易评价。评价结果可包括回复内容。
	 */
	public List<TradeRate> taobao_traderates_get(String nick, Long num_iid,
			String result, int page_no, int page_size, String... fields);

	/**
	 * 获得评价 taobao.traderates.get() 卖家查询自己的评价，可通过这个接口实现。
	 */
	public List<TradeRate> taobao_traderates_get(String role, String result,
			String buyerNick, Long pageNo, Long startDate, String rateType,
			String sellerNick, Long pageSize, boolean currentPageNum,
			Long endDate, String... field);
	/**
	 * 获取搜索的宝贝数
	 */
	public int total_results_get();
}
