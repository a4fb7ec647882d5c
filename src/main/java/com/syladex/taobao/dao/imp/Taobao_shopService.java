/*
 * Loads a seller's store categories, shop details and the shop category list from the address from
 * CommonUtil.getIP(). Each method posts a parameter map with DataHelper.postFromHttpClient,
 * follows a fixed key path through the JSON reply and copies the values into model objects. Any
 * exception, whether from the network, a missing key or a bad cast, is printed, and the method
 * returns null instead of a partial result.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_shop;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.shop.SellerCat;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.model.shop.ShopCat;
import com.syladex.taobao.model.shop.ShopScore;
import com.syladex.taobao.tool.CommonUtil;
import com.syladex.taobao.tool.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Taobao_shopService implements ITaobao_shop {
	private String TAG = "Taobao_shopService";
	private String ip = null;

	public Taobao_shopService(Context context) {
		ip = CommonUtil.getIP();
	}

	@Override
	public List<SellerCat> taobao_sellercats_list_get(String nick) {
		try {
			MyLog.i(TAG, "-------进入店铺分类");
			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "getSellercatsList");

			params.put("nick", nick);

			byte[] result = DataHelper.postFromHttpClient(String.valueOf(ip), params, "UTF-8");

			// "&gt;" is deleted, not turned into ">", and this happens across the whole response
			// text.
			final String json = new String(result).trim().replace("&gt;", "");
			// Built inside the try, so a failure on any category discards the categories collected
			// before it.
			List<SellerCat> sellerCats = new ArrayList<SellerCat>();
			JSONObject jo = new JSONObject(json);
			JSONObject jItem = jo.getJSONObject("sellercats_list_get_response");
			JSONObject js = jItem.getJSONObject("seller_cats");
			JSONArray ja = js.getJSONArray("seller_cat");
			int length = ja.length();
			
			// Each category needs all six keys, with cid, parent_cid and sort_order readable as
			// numbers; one bad entry turns the whole call into null.
			for (int i = 0; i < length; i++) {
				JSONObject js2 = (JSONObject) ja.opt(i);
				SellerCat sellerCat = new SellerCat();

				sellerCat.setCid(js2.getLong("cid"));
				sellerCat.setPic_url(js2.getString("pic_url"));
				sellerCat.setName(js2.getString("name"));
				sellerCat.setParent_cid(js2.getLong("parent_cid"));
				sellerCat.setSort_order(js2.getLong("sort_order"));
				sellerCat.setType(js2.getString("type"));
				sellerCats.add(sellerCat);
			}
			return sellerCats;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public Shop taobao_shop_get(String nick, String... fields) {
		// 构造url

		try {
			StringBuilder fieldList = new StringBuilder();
			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "getShop");

			params.put("nick", nick);
			// Fields are joined with commas, as in the item service; with no fields, the index
			// throws and null is returned.
			fieldList.append(fields[0]);
			for (int i = 1; i < fields.length; i++)
				fieldList.append("," + fields[i]);
			params.put("fields", fieldList.toString());

			byte[] result = DataHelper.postFromHttpClient(String.valueOf(ip), params, "UTF-8");

			final String json = new String(result).trim();
			JSONObject jItem = new JSONObject(json);
			JSONObject jo = jItem.getJSONObject("shop_get_response");
			JSONObject ja = jo.getJSONObject("shop");

			Shop shop = new Shop();
			shop.setSid(ja.getLong("sid"));
			shop.setCid(ja.getLong("cid"));
			shop.setNick(ja.getString("nick"));
			shop.setTitle(ja.getString("title"));
			shop.setDesc(ja.getString("desc"));
			shop.setBulletin(ja.getString("bulletin"));
			shop.setPic_path(ja.getString("pic_path"));
			// Creation and modification times are kept as the reply's strings, not parsed into
			// dates.
			shop.setCreated(ja.getString("created"));
			shop.setModified(ja.getString("modified"));

			// The score object is required, so a shop without "shop_score" makes this method
			// return null; the three scores are stored as strings.
			JSONObject ob = ja.getJSONObject("shop_score");

			ShopScore ss = new ShopScore();
			ss.setDelivery_score(ob.getString("delivery_score"));
			ss.setItem_score(ob.getString("item_score"));
			ss.setService_score(ob.getString("service_score"));

			shop.setShop_score(ss);

			return shop;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<ShopCat> taobao_shopcats_list_get(String... fields) {
		try {

			StringBuilder fieldList = new StringBuilder();

			// Unlike the other requests in this file, this map holds only "fields" and has no "a"
			// action entry.
			Map<String, String> params = new HashMap<String, String>();

			// With no fields, this throws and the method returns null.
			fieldList.append(fields[0]);
			for (int i = 1; i < fields.length; i++)
				fieldList.append("," + fields[i]);
			params.put("fields", fieldList.toString());
			byte[] result = DataHelper.postFromHttpClient(String.valueOf(ip), params, "UTF-8");

			final String json = new String(result).trim();
			JSONObject jItem = new JSONObject(json);

			JSONObject jo = jItem.getJSONObject("shopcats_list_get_response");

			JSONObject js = jo.getJSONObject("shop_cats");

			List<ShopCat> shopCats = new ArrayList<ShopCat>();

			JSONArray jsArray = js.getJSONArray("shop_cat");
			int length = jsArray.length();

			for (int i = 0; i < length; i++) {
				JSONObject js2 = (JSONObject) jsArray.opt(i);
				ShopCat shopCat = new ShopCat();
				shopCat.setCid(js2.getLong("cid"));
				// is_parent must be a JSON boolean or the text "true" or "false".
				shopCat.setIs_parent(js2.getBoolean("is_parent"));
				shopCat.setName(js2.getString("name"));
				shopCat.setParent_cid(js2.getLong("parent_cid"));
				shopCats.add(shopCat);
			}
			return shopCats;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
