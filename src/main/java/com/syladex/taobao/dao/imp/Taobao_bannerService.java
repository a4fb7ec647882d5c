/*
 * Fetches a shop's banner data by posting a=getShopIndex and the aid to the banner endpoint. It
 * then parses the JSON reply into a ShopBanner that holds the Nick and one Banner_m (PicPath,
 * Title) for each Banner entry. Any network or parse failure is printed and the method returns
 * null.
 */
package com.syladex.taobao.dao.imp;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_banner;
import com.syladex.taobao.db.DataHelper;
import com.syladex.taobao.model.banner.Banner_m;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.tool.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Taobao_bannerService implements ITaobao_banner {
	
	/**
	 * The endpoint address is read once, when the service is created.
	 */
	private String ip = CommonUtil.getIP_banner();


    public Taobao_bannerService(Context context){
    	
    }

	@Override
	public ShopBanner getShopIndex(int aid) {
	  try {
			 Map<String, String> params = new HashMap<String, String>();
	        params.put("a", "getShopIndex");
	        params.put("aid", aid+"");
		  byte[] data = DataHelper.postFromHttpClient(ip, params, "UTF-8");
	      String json = new String(data).trim(); 

	  	    JSONObject js = new JSONObject(json);
	  	    ShopBanner banner = new ShopBanner();
	  	    banner.setNick(js.getString("Nick"));
	  	    JSONArray ja = js.getJSONArray("Banner");
	  	    int length = ja.length();
	  	    List<Banner_m> banner_ms = new ArrayList<Banner_m>();
	  	    for(int i = 0;i<length;i++){
	  	    	// Each element is cast to JSONObject. An element that is not an object throws, the
	  	    	// throw is caught below, and the whole result becomes null.
	  	    	JSONObject js2 = (JSONObject) ja.opt(i);
	  	    	Banner_m banner_m= new Banner_m();
	  	    	banner_m.setPicPath(js2.getString("PicPath"));
	  	    	banner_m.setTitle(js2.getString("Title"));
	  	    	banner_ms.add(banner_m);
	  	    }
	  	    banner.setBanner_ms(banner_ms);
	  	    
	  	    return banner;
	  	} catch (Exception e) {
	  		e.printStackTrace();
		}
	  
	  return null;
	}

}
