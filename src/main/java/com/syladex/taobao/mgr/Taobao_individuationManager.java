/*
 * Delegates every call to one Taobao_individuationService built from the Context. getAppIndex
 * takes an aid but returns nothing, while every other method takes no arguments. So what those
 * getters return depends on state held inside the service, not on anything passed here.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_individuation;
import com.syladex.taobao.dao.imp.Taobao_individuationService;
import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.individuation.Search;
import com.syladex.taobao.model.individuation.SinglePicLink;
import com.syladex.taobao.model.individuation.TopTitle;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.syladex.taobao.model.shop.Shop;

import java.util.List;

public class Taobao_individuationManager {
	
	private ITaobao_individuation dao;
	public Taobao_individuationManager(Context c){
		dao=new Taobao_individuationService(c);
	}

	
	/**
	 * Returns nothing; whatever this loads stays inside the dao.
	 */
	public void getAppIndex(int aid){
		dao.getAppIndex(aid);
	}
	
	public ShopBanner getShopBanners(){
		return dao.getShopBanners();
	}
	
	public List<SinglePicLink> getSinglePicLinks(){
		return dao.getSinglePicLinks();
	}
	
	public List<SellerCat_child> getSellerCats(){
		return dao.getSellerCats();
	}
	
	public Search getSearch(){
		return dao.getSearch();
	}
	
	public TopTitle getTopTitle(){
		return dao.getTopTitle();
	}
	
	public Shop getShop(){
		return dao.getShop();
	}
	
	public int getHaveIndiv(){
		return dao.getHaveIndiv();
	}
	
	public List<Integer> getSorts(){
		return dao.getSorts();
	}
	
	public List<SellerCat_child> getPicStacks(){
		return dao.getPicStacks();
	}
	
	/**
	 * Returns categories grouped as a list of lists, in whatever shape the dao builds.
	 */
	public List<List<SellerCat_child>> getListSellerCats(){
		return dao.getListSellerCats();
	}
	
}
