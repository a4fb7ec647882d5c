/*
 * Loads a seller's profile by nick. It posts action "getUserSeller" to the address from
 * CommonUtil.getIP() and logs the raw reply. It then maps the user object inside
 * user_seller_get_response, together with its nested seller_credit, into User and UserCredit.
 * Numbered MyLog markers show how far parsing got before a failure, and any failure yields null.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_user;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.user.User;
import com.syladex.taobao.model.user.UserCredit;
import com.syladex.taobao.tool.CommonUtil;
import com.syladex.taobao.tool.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Taobao_userService implements ITaobao_user {

	private String TAG = "Taobao_userService";

	public Taobao_userService(Context context) {
	}

	/**
	 * Field initializers run before the constructor body, so the address is fixed when the
	 * instance is created.
	 */
	String ip = CommonUtil.getIP();

	@Override
	public User taobao_user_buyer_get(String... fields) {
		return null;
	}

	@Override
	public User taobao_user_get(String nick, String... fields) {
		return null;
	}

	// 获取卖家信息
	@Override
	public User taobao_user_seller_get(String nick) {
		// Any exception, such as a null nick, a failed request or a missing or mistyped key, is
		// printed and the method returns null; the last logged marker shows which group of fields
		// was reached.
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("a", "getUserSeller");
			map.put("nick", nick);
			byte[] bt = DataHelper.postFromHttpClient(ip, map, "utf-8");
			String content = new String(bt).trim();
			MyLog.i(TAG, content);
			MyLog.i(TAG, "---------------1");
			JSONObject obj = new JSONObject(content);
			// The reply must nest user_seller_get_response, then user, then seller_credit;
			// getJSONObject throws if any level is absent.
			obj = obj.getJSONObject("user_seller_get_response");
			obj = obj.getJSONObject("user");

			User user = new User();
			MyLog.i(TAG, "---------------2");
			user.setAlipay_bind(obj.getString("alipay_bind"));
			user.setAuto_repost(obj.getString("auto_repost"));
			user.setAvatar(obj.getString("avatar"));
			MyLog.i(TAG, "---------------3");
			user.setConsumer_protection(obj.getBoolean("consumer_protection"));
			user.setHas_more_pic(obj.getBoolean("has_more_pic"));
			user.setHas_shop(obj.getBoolean("has_shop"));
			MyLog.i(TAG, "---------------4");
			user.setHas_sub_stock(obj.getBoolean("has_sub_stock"));
			user.setIs_golden_seller(obj.getBoolean("is_golden_seller"));
			user.setIs_lightning_consignment(obj
					.getBoolean("is_lightning_consignment"));
			user.setItem_img_num(obj.getLong("item_img_num"));
			MyLog.i(TAG, "---------------5");
			user.setLiangpin(obj.getBoolean("liangpin"));
			user.setMagazine_subscribe(obj.getBoolean("magazine_subscribe"));
			user.setNick(obj.getString("nick"));
			MyLog.i(TAG, "---------------6");
			user.setOnline_gaming(obj.getBoolean("online_gaming"));
			user.setPromoted_type(obj.getString("promoted_type"));
			MyLog.i(TAG, "---------------7");
			user.setSign_food_seller_promise(obj
					.getBoolean("sign_food_seller_promise"));
			user.setStatus(obj.getString("status"));
			user.setType(obj.getString("type"));
			MyLog.i(TAG, "---------------8");
			user.setUser_id(obj.getLong("user_id"));
			user.setVertical_market(obj.getString("vertical_market"));

			// obj is reassigned to the credit object here, so every User field must be read before
			// this line.
			obj = obj.getJSONObject("seller_credit");
			UserCredit userCredit = new UserCredit();
			userCredit.setGood_num(obj.getLong("good_num"));
			MyLog.i(TAG, "---------------9");
			userCredit.setLevel(obj.getLong("level"));
			userCredit.setScore(obj.getLong("score"));
			userCredit.setTotal_num(obj.getLong("total_num"));
			// Credit is attached last, so a missing credit key discards the User already filled
			// and the method returns null.
			user.setSeller_credit(userCredit);

			MyLog.i(TAG, "---------------11");
			return user;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<User> taobao_users_get(String nick, String... fields) {
		return null;
	}

}
