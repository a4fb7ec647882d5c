/*
 * Fetches item details, seller item lists and promotions from a remote service and turns the JSON
 * replies into model objects. Each call puts an action name under "a" plus its arguments into a
 * map, posts it with DataHelper.postFromHttpClient to the address from CommonUtil.getIP(), then
 * walks a fixed key path through the reply. get_item fills a full Item for taobao_item_get, while
 * get_item_2 fills the summary fields used by both list calls. List calls also store
 * total_results, so total_results_get is only meaningful after a list call. Any failure is printed
 * and the method returns null.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_item;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.marketing.PromotionDisplayTop;
import com.syladex.taobao.model.marketing.PromotionInItem;
import com.syladex.taobao.model.marketing.PromotionInShop;
import com.syladex.taobao.model.product.Item;
import com.syladex.taobao.model.product.ItemImg;
import com.syladex.taobao.model.product.Location;
import com.syladex.taobao.tool.CommonUtil;
import com.syladex.taobao.tool.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Taobao_itemService implements ITaobao_item {
	/**
	 * Written only by the two list calls, and only after every entry has parsed; a failed call
	 * leaves the previous count in place, and it is 0 before any list call succeeds.
	 */
	private int total_results;
	private String TAG = "Taobao_itemService";
	/**
	 * Resolved once, when the object is built, and reused by every request this instance makes.
	 */
	private String ip = CommonUtil.getIP();

	public Taobao_itemService(Context context) {
	}

	@Override
	public Item taobao_item_get(Long num_iid, String... fields) {
		try {
			StringBuilder fieldList = new StringBuilder();

			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "getItem");

			params.put("num_iid", num_iid.toString());

			// The fields are joined with commas, so "title","price" becomes "title,price"; calling
			// with no fields throws at fields[0], which the catch turns into a null result.
			fieldList.append(fields[0]);
			for (int i = 1; i < fields.length; i++)
				fieldList.append("," + fields[i]);
			params.put("fields", fieldList.toString());

			byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");

			final String json = new String(result).trim();
			JSONObject jItem = new JSONObject(json);
			JSONObject jo = jItem.getJSONObject("item_get_response");
			JSONObject js = jo.getJSONObject("item");
		
			Item i = new Item();
			// Every key get_item reads is required, so one missing or mistyped key makes this
			// method return null rather than a partly filled Item.
			get_item(js, i);
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void get_item(JSONObject js, Item i) throws JSONException {
		i.setApprove_status(js.getString("approve_status"));
		// 解析props_name
		//15190:96713:黑色;25097:115217:30-50m²以内;5068:1914112:LG
		Pattern p = Pattern.compile("[0-9]+:");
		// The pattern removes every run of digits followed by a colon, so the sample above becomes
		// "黑色;30-50m²以内;LG".
		Matcher m = p.matcher(js.getString("props_name"));
		String props_name = m.replaceAll("");
		// Each ";" becomes "\n&%" and the text is split on "&%", so every piece except the last
		// keeps a trailing newline: "黑色\n", "30-50m²以内\n", "LG"; appending the pieces again gives
		// one property per line.
		String[] props_names = props_name.replace(";", "\n&%").split("&%");
		StringBuilder sb = new StringBuilder();
		StringBuilder sb_2 = new StringBuilder();
		MyLog.i(TAG,"-------1");
		// With more than four pieces, the first three go to props_name and the rest to the second
		// field; for example, 5 pieces give 3 and 2. With four or fewer, all of them go to
		// props_name and the second field gets the same text.
		if (props_names.length > 4) {
			for (int j = 0; j < 3; j++) {
				sb.append(props_names[j]);
			}
			MyLog.i(TAG,"-------2");
			for (int j = 3; j < props_names.length; j++) {
				sb_2.append(props_names[j]);
			}
			MyLog.i(TAG,"-------3");
		} 
		else {
			for (int j = 0; j < props_names.length; j++) {
				sb.append(props_names[j]);
			}
			sb_2.append(sb.toString());
		}
		MyLog.i(TAG,"---------4");
		i.setProps_name(sb.toString());
		i.setProp_names_2(sb_2.toString());
		i.setNum_id(js.getLong("num_iid"));
		// The "&mdash;" entity is replaced only in the title here. List calls replace it across
		// the whole response instead.
		i.setTitle(js.getString("title").replace("&mdash;", "-"));
		i.setNick(js.getString("nick"));
		i.setType(js.getString("type"));
		i.setPic_url(js.getString("pic_url"));
		i.setNum(js.getLong("num"));
		i.setPrice(js.getDouble("price"));
		i.setPost_fee(js.getDouble("post_fee"));
		i.setExpress_fee(js.getDouble("express_fee"));
		i.setEms_fee(js.getDouble("ems_fee"));
		i.setHas_discount(js.getBoolean("has_discount"));
		i.setFreight_payer(js.getString("freight_payer"));
		i.setSell_promise(js.getBoolean("sell_promise"));
		i.setDesc(js.getString("desc"));
		// 填写Location
		Location location = new Location();
		JSONObject js_l = js.getJSONObject("location");
		location.setCity(js_l.getString("city"));
		location.setState(js_l.getString("state"));
		i.setLocation(location);
		// 填写item_img
		JSONObject js2 = js.getJSONObject("item_imgs");
		// "item_img" must be an array nested inside the "item_imgs" object; if either is absent,
		// the whole item lookup fails.
		JSONArray jsonArray = js2.getJSONArray("item_img");
		int length = jsonArray.length();

		List<ItemImg> itemImgs = new ArrayList<ItemImg>();
		for (int j = 0; j < length; j++) {
			// The cast throws if an element is not an object, and the exception reaches the
			// caller's catch, so no Item is returned.
			JSONObject js3 = (JSONObject) jsonArray.opt(j);
			ItemImg itemImg = new ItemImg();
			itemImg.setId(js3.getLong("id"));
			itemImg.setPic_url(js3.getString("url"));
			itemImgs.add(itemImg);
		}
		i.setItem_imgs(itemImgs);
	}
/**
 * Reads only the eight summary fields a list entry needs. The title is not cleaned here because
 * the list calls already replace "&mdash;" in the whole reply before parsing.
 */
private void get_item_2(JSONObject js, Item i) throws JSONException {
		i.setApprove_status(js.getString("approve_status"));
		i.setNum_id(js.getLong("num_iid"));
		i.setTitle(js.getString("title"));
		i.setNick(js.getString("nick"));
		i.setType(js.getString("type"));
		i.setPic_url(js.getString("pic_url"));
		i.setNum(js.getLong("num"));
		i.setPrice(js.getDouble("price"));
	}
	@Override
	public PromotionDisplayTop taobao_ump_promotion_get(Long item_id,
			String channel_key) {
		return null;
	}

	@Override
	public PromotionDisplayTop taobao_ump_promotion_get(Long item_id) {
		return null;
	}

	@Override
	public List<Item> taobao_item_list_get(String num_iids,
			String track_iids, String... fields) {
		return null;
	}

	@Override
	public List<Item> taobao_item_onsale_get(String q, Long cid,
			String[] seller_cids, Long page_no, Long page_size,
			boolean has_discount, String has_showcase, String order_by,
			boolean is_taobao, boolean is_ex, String start_modified,
			String end_modified, String... fields) {
		return null;
	}
	//根据卖家分类获取宝贝列表
	@Override
	public List<Item> taobao_item_onsale_get(String nick, Long page_no,
			Long page_size, StringBuilder seller_cid) {
		try {

			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "getItemsOnsale");
			params.put("nick", nick);
			params.put("page_no", page_no.toString());
			params.put("page_size", page_size.toString());
			// The caller's builder is sent as text. A null nick, page_no, page_size or seller_cid
			// throws here and the method returns null.
			params.put("seller_cids", seller_cid.toString());

			byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			// Because the replacement runs on the raw text before parsing, it changes "&mdash;" in
			// every field of every listed item, not just the titles.
			final String json = new String(result).trim().replace("&mdash;",
					"-");
			JSONObject jItem = new JSONObject(json);
			JSONObject jo = jItem.getJSONObject("items_onsale_get_response");
			JSONObject js = jo.getJSONObject("items");
			JSONArray ja = js.getJSONArray("item");
			int length = ja.length();
			List<Item> items = new ArrayList<Item>();
			for (int i = 0; i < length; i++) {
				JSONObject js2 = (JSONObject) ja.opt(i);
				Item item = new Item();
				get_item_2(js2, item);
				items.add(item);
			}
			// Read from the response wrapper, beside "items", not from inside it; it is stored
			// only after the loop has finished, so a bad entry leaves the old count.
			total_results = jo.getInt("total_results");

			return items;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public List<Item> taobao_item_onsale_get(String q, String nick,
			Long page_no, Long page_size, String... fields) {
		return null;
	}
	//根据关键字搜索宝贝列表
	@Override
	public List<Item> taobao_item_onsale_get_search(String q, String nick,
			Long page_no, Long page_size, String... fields) {
		try {
			StringBuilder fieldList = new StringBuilder();

			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "searchItemsOnsale");
			params.put("nick", nick);
			params.put("page_no", page_no.toString());
			params.put("page_size", page_size.toString());
			params.put("q", q);
			fieldList.append(fields[0]);
			for (int i = 1; i < fields.length; i++)
				fieldList.append("," + fields[i]);

			params.put("fields", fieldList.toString());

			byte[] result = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			final String json = new String(result).trim().replace("&mdash;",
					"-");
			JSONObject jItem = new JSONObject(json);
			JSONObject jo = jItem.getJSONObject("items_onsale_get_response");
			JSONObject js = jo.getJSONObject("items");
			JSONArray ja = js.getJSONArray("item");
			int length = ja.length();
			List<Item> items = new ArrayList<Item>();
			for (int i = 0; i < length; i++) {
				JSONObject js2 = (JSONObject) ja.opt(i);
				Item item = new Item();
				get_item_2(js2, item);
				items.add(item);
			}
			total_results = jo.getInt("total_results");
			return items;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	@Override
	public int total_results_get() {
		
		// Returns the count from the latest list call that parsed fully, not the size of any
		// returned list.
		return total_results;
		
	}
	/**
	 * The result is created before the request so that each promotion list can be attached on its
	 * own. The outer catch covers the request, the envelope and the two container objects, and the
	 * inner catches cover each array. A failure inside one array's parsing is printed and that
	 * list is skipped, but the other list is still read.
	 */
	@Override
	public PromotionDisplayTop getPromotionDisplayTop(Long num_iid) {
		PromotionDisplayTop pDisplayTop= null;
		try {
			pDisplayTop=new PromotionDisplayTop();
			Map<String, String> params = new HashMap<String, String>();
			params.put("a", "getUmpPromotion");
			params.put("item_id", num_iid.toString());
			byte[] result = DataHelper.postFromHttpClient(ip,params, "UTF-8");
			final String json = new String(result).trim();
			// 解析josn
			JSONObject jItem = new JSONObject(json);
			JSONObject jo = jItem.getJSONObject("ump_promotion_get_response");
			JSONObject js=jo.getJSONObject("promotions");
			// 	标签1: promotion_in_items
			JSONObject js_2=js.getJSONObject("promotion_in_item");
			try {
				JSONArray ja_1 =js_2.getJSONArray("promotion_in_item");
				int length_1=ja_1.length();
				// An empty array leaves the setter uncalled, so the result holds whatever
				// PromotionDisplayTop has by default for that list.
				if (length_1>0) {
					List<PromotionInItem> pItems= new ArrayList<PromotionInItem>();
					for (int i = 0; i < length_1; i++) {
						JSONObject js_item = (JSONObject) ja_1.opt(i);
						PromotionInItem pItem= new PromotionInItem();
						pItem.setPromotion_id(js_item.getString("promotion_id"));
						pItem.setName(js_item.getString("name"));
						pItem.setDesc(js_item.getString("desc"));
						pItem.setStart_time(js_item.getString("start_time"));
						pItem.setEnd_time(js_item.getString("end_time"));
						pItem.setItem_promo_price(js_item.getDouble("item_promo_price"));
						pItems.add(pItem);
					}
					pDisplayTop.setPromotion_in_items(pItems);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			//  标签2: promotion_in_shops
			JSONObject js_3=js.getJSONObject("promotion_in_shop");
			try {
				JSONArray ja_2 =js_3.getJSONArray("promotion_in_shop");
				int length_2= ja_2.length();
				if (length_2>0) {
					List<PromotionInShop> pShops= new ArrayList<PromotionInShop>(); 
					for (int i = 0; i < length_2; i++) {
						JSONObject js_shop = (JSONObject) ja_2.opt(i);
						PromotionInShop pShop=new PromotionInShop();
						pShop.setName(js_shop.getString("name"));
						pShop.setPromotion_id(js_shop.getString("promotion_id"));
						pShop.setPromotion_detail_desc(js_shop.getString("promotion_detail_desc"));
						pShops.add(pShop);
					}
					pDisplayTop.setPromotion_in_shops(pShops);
				}
			} catch (Exception e) {
			e.printStackTrace();
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 // Reset so that a partly filled object is never returned after an outer failure.
			 pDisplayTop = null;
		}
		return pDisplayTop;
	}
	
}
