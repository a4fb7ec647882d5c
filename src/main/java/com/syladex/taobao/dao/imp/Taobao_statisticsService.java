/*
 * Reports item and shop statistics to the address from CommonUtil.getIP_stat(). Each call copies
 * fields of a Statistics object into a map, adds an action under "a" and posts it. The trimmed
 * reply text is returned as it is, without parsing, or null on failure.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_statistics;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.statistics.Statistics;
import com.syladex.taobao.tool.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class Taobao_statisticsService implements ITaobao_statistics {
	private String ip = null;

	public Taobao_statisticsService(Context context) {
		ip = CommonUtil.getIP_stat();
	}

	@Override
	public String addItemStat(Statistics statistics) {
		try {

			Map<String, String> params = new HashMap<String, String>();
			// Appending "" turns each value into text; the item report sends num_iid, which the
			// shop report leaves out.
			params.put("num_iid", statistics.getNum_iid()+"");
			params.put("aid", statistics.getAid());
			params.put("ip", statistics.getIp());
			params.put("client_type", statistics.getClient_type()+"");
			params.put("version_id", statistics.getVersion_id()+"");
			params.put("a", "addGoodStatis");
			byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			// The reply is not checked, so the caller must read any success or error indicator
			// from this string.
			return new String(result).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String addShopStat(Statistics statistics) {
		try {

			Map<String, String> params = new HashMap<String, String>();
			params.put("aid", statistics.getAid());
			params.put("ip", statistics.getIp());
			params.put("client_type", statistics.getClient_type()+"");
			params.put("version_id", statistics.getVersion_id()+"");
			// stream is sent only in the shop report, which otherwise sends the same fields as the
			// item report but no num_iid.
			params.put("stream", statistics.getStream()+"");
			params.put("a", "addShopStatis");
			byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			return new String(result).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
