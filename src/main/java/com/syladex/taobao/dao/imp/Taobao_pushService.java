/*
 * Sends an aid to the address from CommonUtil.getIP_push() and reads a numeric "UrlContent" value
 * from the JSON reply, returning null if the request or parsing fails.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_push;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.tool.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Taobao_pushService implements ITaobao_push {
	private String ip;

	public Taobao_pushService(Context context) {
		ip = CommonUtil.getIP_push();
	}

	@Override
	public Long pushMethod(int aid) {
		Long url = null;
		try {
		Map<String, String> params = new HashMap<String, String>();

		params.put("aid", aid+"");
		byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			final String json = new String(result).trim();
			JSONObject jItem = new JSONObject(json);
			// getLong requires the value to be a number or numeric text; otherwise it throws and
			// url stays null.
			url=jItem.getLong("UrlContent");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}
}
