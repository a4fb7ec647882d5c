/*
 * Fetches an item's trade ratings from the server returned by CommonUtil.getIP() and turns the
 * JSON reply into a list of TradeRate objects. Each working overload posts a form with action
 * "getTraderates" through DataHelper.postFromHttpClient and reads traderates_get_response. It
 * gives every rating a drawable id chosen from the requested result. Both working overloads write
 * the shared total_results field, which total_results_get returns, so that value reflects only the
 * most recent fetch that got as far as reading the count.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_traderate;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.traderate.TradeRate;
import com.syladex.taobao.tool.CommonUtil;
import com.dordevio.client119.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取评论内容.
 * 
 */
public class Taobao_traderateService implements ITaobao_traderate {

	/**
	 * Read once, when the instance is created; every request from this instance posts to this
	 * address.
	 */
	private String ip = CommonUtil.getIP();
	/**
	 * Stays -1 until a fetch reads total_results from a response, then holds the count from the
	 * latest such fetch.
	 */
	private int total_results = -1;

	public Taobao_traderateService(Context context) {
	}

	@Override
	public List<TradeRate> taobao_traderates_get(String rate_type, String role,
			String result, Long page_no, Long page_size, String start_String,
			String end_String, Long tid, boolean use_has_next, Long num_iid,
			String... fields) {
		return null;
	}

	@Override
	public List<TradeRate> taobao_traderates_get(String rate_type, String role,
			String result, Long page_no, Long page_size, Long num_iid,
			String... fields) {
		return null;
	}

	// 此方法获得好中差的评价
	@Override
	public List<TradeRate> taobao_traderates_get(String nick, Long num_iid,
			String result, int page_no, int page_size, String... fields) {
		// Any exception, such as a null nick or num_iid, a network failure or a missing JSON key,
		// is printed and ends in null, so callers get null both for failure and for no results.
		try {
			List<TradeRate> list_tradeRate = new ArrayList<TradeRate>();
			StringBuilder sb = new StringBuilder();
			Map<String, String> map = new HashMap<String, String>();
			map.put("a", "getTraderates");
			map.put("nick", nick);
			map.put("num_iid", num_iid.toString());
			map.put("result", result);
			map.put("page_no", page_no + "");
			map.put("page_size", page_size + "");
			// The icon follows the requested result, not each rating's own result: "good" gives
			// rate_good, "neutral" gives rate_mid, and anything else, including "bad", gives
			// rate_bad; a null result throws and the method returns null.
			int drawableId = 0;
			if (result.equals("good")) {
				drawableId = R.drawable.rate_good;
			} else if (result.equals("neutral")) {
				drawableId = R.drawable.rate_mid;
			} else {
				drawableId = R.drawable.rate_bad;
			}
			// Starts at index 1, so fields[0] is never sent, and each later name gets a leading
			// comma; fields {"nick","content","created"} gives ",content,created", and zero or one
			// field gives an empty string.
			for (int i = 1; i < fields.length; i++) {
				sb.append("," + fields[i]);
			}
			map.put("fields", sb.toString());
			byte[] bt = DataHelper.postFromHttpClient(ip, map, "UTF-8");
			String content = new String(bt).trim();
			JSONObject obj = new JSONObject(content);

			JSONObject obj2 = obj.getJSONObject("traderates_get_response");

			// Stored before the zero check, so total_results_get reports 0 after an empty result
			// rather than a stale count.
			total_results = obj2.getInt("total_results");

			// No matches gives null rather than an empty list.
			if (obj2.getInt("total_results") == 0) {
				return null;
			}

			obj = obj2.getJSONObject("trade_rates");
			JSONArray ja = obj.getJSONArray("trade_rate");
			int len = ja.length();
			for (int i = 0; i < len; i++) {
				// Each array element is cast to JSONObject; a missing key in any of the getters
				// below throws and discards the whole page.
				JSONObject object = (JSONObject) ja.opt(i);
				TradeRate tradeRate = new TradeRate();
				tradeRate.setDrawableId(drawableId);
				tradeRate.setContent(object.getString("content"));
				tradeRate.setCreated(object.getString("created"));
				tradeRate.setItem_price(object.getDouble("item_price"));
				tradeRate.setItem_title(object.getString("item_title"));
				tradeRate.setNick(object.getString("nick"));
				tradeRate.setOid(object.getLong("oid"));
				tradeRate.setRated_nick(object.getString("rated_nick"));
				tradeRate.setResult(object.getString("result"));
				tradeRate.setRole(object.getString("role"));
				tradeRate.setTid(object.getLong("tid"));
				tradeRate.setNum_iid(object.getLong("num_iid"));
				list_tradeRate.add(tradeRate);
			}
			return list_tradeRate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public TradeRate taobao_traderate_add(Long tid, Long oid, String result,
			String role, String content, boolean anony) {
		return null;
	}

	@Override
	public List<TradeRate> taobao_traderate_list_add(Long tid, String result,
			String role, String content, boolean anony) {
		return null;
	}

	@Override
	public int total_results_get() {
		return total_results;
	}

	@Override
	public List<TradeRate> taobao_traderates_get(String nick, Long num_iid,
			String result, int page_no, int page_size) {
		try {
			List<TradeRate> list_tradeRate = new ArrayList<TradeRate>();
			StringBuilder sb = new StringBuilder();
			Map<String, String> map = new HashMap<String, String>();
			map.put("a", "getTraderates");
			map.put("nick", nick);
			map.put("num_iid", num_iid.toString());
			map.put("result", result);
			map.put("page_no", page_no + "");
			map.put("page_size", page_size + "");
			int drawableId = 0;
			if (result.equals("good")) {
				drawableId = R.drawable.rate_good;
			} else if (result.equals("neutral")) {
				drawableId = R.drawable.rate_mid;
			} else {
				drawableId = R.drawable.rate_bad;
			}

			// Nothing is appended to sb in this overload, so the fields parameter is always sent
			// as an empty string.
			map.put("fields", sb.toString());
			byte[] bt = DataHelper.postFromHttpClient(ip, map, "UTF-8");
			String content = new String(bt).trim();
			
			JSONObject obj = new JSONObject(content);

			JSONObject obj2 = obj.getJSONObject("traderates_get_response");

			// Same handling as the overload that takes field names: the count is saved first, and
			// zero returns null.
			total_results = obj2.getInt("total_results");

			if (obj2.getInt("total_results") == 0) {
				return null;
			}

			obj = obj2.getJSONObject("trade_rates");
			JSONArray ja = obj.getJSONArray("trade_rate");
			int len = ja.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = (JSONObject) ja.opt(i);
				TradeRate tradeRate = new TradeRate();
				tradeRate.setDrawableId(drawableId);
				tradeRate.setContent(object.getString("content"));
				tradeRate.setCreated(object.getString("created"));
				tradeRate.setItem_price(object.getDouble("item_price"));
				tradeRate.setItem_title(object.getString("item_title"));
				tradeRate.setNick(object.getString("nick"));
				tradeRate.setOid(object.getLong("oid"));
				tradeRate.setRated_nick(object.getString("rated_nick"));
				tradeRate.setResult(object.getString("result"));
				tradeRate.setRole(object.getString("role"));
				tradeRate.setTid(object.getLong("tid"));
				tradeRate.setNum_iid(object.getLong("num_iid"));
				list_tradeRate.add(tradeRate);
			}
			return list_tradeRate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
