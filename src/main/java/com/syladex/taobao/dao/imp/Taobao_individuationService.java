/*
 * Loads a shop's personalised home page with one POST of the aid and keeps the parsed parts in
 * fields that the getters hand out, so getAppIndex must run first. The reply gives Nick, Title,
 * HaveIndiv and TopTitlePic. The Indiv array is walked only when HaveIndiv is 1, and each entry's
 * Type picks a parser for banner, nav_h, pic_puz, piclink or search. sorts records the order of
 * the sections as codes, with 0 for the title added before the others. If anything throws,
 * flag_exception becomes false and the getters return null, or 0 for getHaveIndiv.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_individuation;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.banner.Banner_m;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.individuation.Search;
import com.syladex.taobao.model.individuation.SinglePicLink;
import com.syladex.taobao.model.individuation.TopTitle;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.syladex.taobao.model.shop.Shop;
import com.syladex.taobao.tool.CommonUtil;
import com.syladex.taobao.tool.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Taobao_individuationService implements ITaobao_individuation {

	private ShopBanner sBanner = null;
	private List<SinglePicLink> singlePicLinks = null;
	private List<SellerCat_child> sellerCats = null;
	private List<SellerCat_child> sellerCats_stack = null;
	private List<List<SellerCat_child>> listSellerCats = null;
	private TopTitle topTitle = null;
	private Shop shop = null;
	/**
	 * Holds the reply's HaveIndiv; 1 means the Indiv sections were parsed.
	 */
	private int haveIndiv = 0;
	/**
	 * Holds the section codes in reply order (1 nav_h, 2 banner, 3 search, 4 piclink, 5 pic_puz).
	 * The list is created once in the constructor and never cleared, so a second getAppIndex call
	 * appends to the earlier codes.
	 */
	private List<Integer> sorts = null;
	/**
	 * Starts true and is set false only by a failure in getAppIndex. Nothing resets it, so after
	 * one failed call the getters keep returning null.
	 */
	private boolean flag_exception = true;
	private String TAG = "IndividuationService";
	private String ip = CommonUtil.getIP_individuation();
	

	public Taobao_individuationService(Context context) {
		sorts = new ArrayList<Integer>();
	}

	@Override
	public void getAppIndex(int aid) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("aid", aid + "");
			byte[] data = DataHelper.postFromHttpClient(ip, params, "UTF-8");
			String json = new String(data).trim();
			MyLog.i(TAG, json);
			topTitle = new TopTitle();
			shop = new Shop();
			JSONObject js = new JSONObject(json);
			shop.setNick(js.getString("Nick"));
			shop.setTitle(js.getString("Title"));
			haveIndiv = js.getInt("HaveIndiv");
			topTitle.setPic_url(js.getString("TopTitlePic"));
			sorts.add(0); // 0代表有头部标题
			listSellerCats = new ArrayList<List<SellerCat_child>>();
			// Without personalisation the method stops here, leaving the Indiv-based fields unset
			// while the title, the shop and an empty listSellerCats are ready.
			if (haveIndiv != 1) {
				return;
			}
			singlePicLinks = new ArrayList<SinglePicLink>(); // 所有单张图片连接对象集合
			JSONArray ja = js.getJSONArray("Indiv");
			int length = ja.length();
			for (int i = 0; i < length; i++) {
				JSONObject js_2 = (JSONObject) ja.opt(i);
				String type = js_2.getString("Type");
				if (type.equals("banner")) {
					// Each banner entry replaces sBanner, so only the last banner section is
					// returned.
					sBanner = new ShopBanner();
					sorts.add(2); // 2代表有banner
					JSONArray ja_banner = js_2.getJSONArray("Value");
					int length_banner = ja_banner.length();
					List<Banner_m> banner_ms = new ArrayList<Banner_m>();
					for (int j = 0; j < length_banner; j++) {
						JSONObject js_banner = (JSONObject) ja_banner.opt(j);
						List<Long> cids = new ArrayList<Long>();
						Banner_m banner = new Banner_m();
						banner.setPicPath(js_banner.getString("PicPath"));
						String cids_str = js_banner.getString("UrlContent");
						// A UrlContent of a single space or the text null becomes 0, so the split
						// gives one id. Example: 12,34 gives cids [12, 34], and with UrlType 3 the
						// first one, 12, also becomes the item cid.
						if(cids_str.equals(" ")||cids_str.equals("null")){
							cids_str="0";
						}
						String[] cids_str_sp = cids_str.split(",");
						if(js_banner.getInt("UrlType")==3){    //说明是宝贝
							banner.setCid(Long.valueOf(cids_str_sp[0]));
						}
						for(int k=0;k<cids_str_sp.length;k++){
							cids.add(Long.valueOf(cids_str_sp[k]));
						}
						banner.setCids(cids);
						banner.setTitle(js_banner.getString("Title"));
						banner.setUrl_type(js_banner.getInt("UrlType"));
						banner_ms.add(banner);
					}
					sBanner.setBanner_ms(banner_ms);
				} else if (type.equals("nav_h")) {
					// Each nav_h entry replaces sellerCats, so getSellerCats returns the last one,
					// while listSellerCats keeps every nav_h list in order.
					sellerCats = new ArrayList<SellerCat_child>();
					sorts.add(1); // 1代表有导航
					JSONArray ja_nav = js_2.getJSONArray("Value");
					int length_nav = ja_nav.length();
					for (int j = 0; j < length_nav; j++) {
						List<Long> cids =new ArrayList<Long>();
						JSONObject js_nav = (JSONObject) ja_nav.opt(j);
						SellerCat_child sellerCat = new SellerCat_child();
						sellerCat.setPic_url(js_nav.getString("PicPath"));
						sellerCat.setName(js_nav.getString("Title"));
						String cids_str =  js_nav.getString("UrlContent");
						if(cids_str.equals(" ")||cids_str.equals("null")){
							cids_str="0";
						}
						String[] cids_str_sp = cids_str.split(",");
						for(int k=0;k<cids_str_sp.length;k++){
							cids.add(Long.valueOf(cids_str_sp[k]));
						}
						sellerCat.setCids(cids);
						sellerCat.setUrlType(js_nav.getInt("UrlType"));
						sellerCat.setPicWidth(js_nav.getInt("Width"));
						sellerCats.add(sellerCat);
					}
					listSellerCats.add(sellerCats);
				} else if (type.equals("pic_puz")) {
					MyLog.i(TAG, "pic_puz");
					// A later pic_puz entry replaces this list, and it is not added to
					// listSellerCats.
					sellerCats_stack = new ArrayList<SellerCat_child>();
					sorts.add(5); // 5代表拖放的栈部分
					JSONArray ja_nav = js_2.getJSONArray("Value");
					int length_nav = ja_nav.length();
					for (int j = 0; j < length_nav; j++) {
						List<Long> cids =new ArrayList<Long>();
						JSONObject js_nav = (JSONObject) ja_nav.opt(j);
						SellerCat_child sellerCat = new SellerCat_child();
						sellerCat.setPic_url(js_nav.getString("PicPath"));
						sellerCat.setName(js_nav.getString("Title"));
						sellerCat.setPicWidth(js_nav.getInt("Width"));
						String cids_str =  js_nav.getString("UrlContent");
						if(cids_str.equals(" ")||cids_str.equals("null")){
							cids_str="0";
						}
						String[] cids_str_sp = cids_str.split(",");
						for(int k=0;k<cids_str_sp.length;k++){
							cids.add(Long.valueOf(cids_str_sp[k]));
						}
						sellerCat.setCids(cids);
						sellerCat.setUrlType(js_nav.getInt("UrlType"));
						sellerCats_stack.add(sellerCat);
					}
				} else if (type.equals("piclink")) {
					MyLog.i(TAG, "piclink");
					sorts.add(4); // 4代表单张图片的连接
					JSONArray ja_pic = js_2.getJSONArray("Value");
					int length_pic = ja_pic.length();
					for (int j = 0; j < length_pic; j++) {
						JSONObject js_pic = (JSONObject) ja_pic.opt(j);
						SinglePicLink singlePicLink = new SinglePicLink();
						List<Long> cids = new ArrayList<Long>();
						singlePicLink.setPic_path(js_pic.getString("PicPath"));
						singlePicLink.setTitle(js_pic.getString("Title"));
						// Only the id parsing is guarded here. A missing or non-numeric UrlContent
						// is logged, and the link is still added without cids.
						try{
							String cids_str = js_pic.getString("UrlContent");
							if(cids_str.equals(" ")||cids_str.equals("null")){
								cids_str="0";
							}
							String[] cids_str_sp =  cids_str.split(",");
							if(js_pic.getInt("UrlType")==3){		//说明是宝贝ID
								singlePicLink.setCid(Long.valueOf(cids_str_sp[0]));
							}
							for(int k = 0;k<cids_str_sp.length;k++){
								cids.add(Long.valueOf(cids_str_sp[k]));
							}
							singlePicLink.setCids(cids);
						}catch(Exception e){
							MyLog.e(TAG, "UrlContent null");
						}
						
						// UrlType is read again outside the guard, so a missing UrlType still
						// stops the whole load.
						singlePicLink.setUrl_type(js_pic.getInt("UrlType"));
						singlePicLinks.add(singlePicLink);
					}
				} else if (type.equals("search")) {
					// Only the search section's position is recorded; no Search object is built.
					sorts.add(3); // 3代表有search搜索
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Fields set before the failure keep their values, but the getters hide them behind
			// this flag.
			flag_exception = false;
		}
	}

	@Override
	public ShopBanner getShopBanners() {
		if(flag_exception){
			return sBanner;
		}
		return null;
	}

	@Override
	public List<SinglePicLink> getSinglePicLinks() {
		if (flag_exception) {
			return singlePicLinks;
		}
		return null;
	}

	@Override
	public List<SellerCat_child> getSellerCats() {
		if (flag_exception) {
			return sellerCats;
		}
		return null;

	}

	@Override
	public Search getSearch() {
		return null;
	}

	@Override
	public TopTitle getTopTitle() {
		if (flag_exception) {
			return topTitle;
		}
		return null;
	}

	@Override
	public Shop getShop() {
		if (flag_exception) {
			return shop;
		}else{
			MyLog.i(TAG, "Exception");
		}
		return null;
	}

	@Override
	public int getHaveIndiv() {
		if (flag_exception) {
			return haveIndiv;
		}
		// A failed load reports 0, the same value as a reply without personalisation.
		return 0;
	}

	@Override
	public List<Integer> getSorts() {
		if (flag_exception) {
			return sorts;
		}
		return null;
	}

	@Override
	public List<SellerCat_child> getPicStacks() {
		if (flag_exception) {
			return sellerCats_stack;
		}
		return null;
	}

	@Override
	public List<List<SellerCat_child>> getListSellerCats() {
		if (flag_exception) {
			return listSellerCats;
		}
		return null;
	}

}
