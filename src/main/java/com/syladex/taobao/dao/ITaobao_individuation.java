package com.syladex.taobao.dao;

import com.syladex.taobao.model.banner.ShopBanner;
import com.syladex.taobao.model.individuation.Search;
import com.syladex.taobao.model.individuation.SinglePicLink;
import com.syladex.taobao.model.individuation.TopTitle;
import com.syladex.taobao.model.shop.SellerCat_child;
import com.syladex.taobao.model.shop.Shop;

import java.util.List;

/**
 * 
 * 此接口用于获取个性化的首页数据
 *
 */
public interface ITaobao_individuation {

	/**
	 * 获取个性化首页数据，需在以下方法之前调用
	 */
	public void getAppIndex(int aid);
	/**
	 * 返回ShopBanner对象
	 */
	public ShopBanner getShopBanners();
	/**
	 * 返回单张图片连接对象的集合
	 */
	public List<SinglePicLink> getSinglePicLinks();
	/**
	 * 返回店铺一级类目拓展类的集合
	 */
	public List<SellerCat_child> getSellerCats();
	/**
	 * 返回搜索对象
	 */
	public Search getSearch();
	/**
	 * 返回标题对象
	 */
	public TopTitle getTopTitle();
	/**
	 * 返回从服务器端获取的对象
	 */
	public Shop getShop();
	/**
	 * 返回店铺上的拓展类目对象
	 */
	public List<SellerCat_child> getPicStacks();
	/**
	 * 返回二维数组，为拖放的编辑部分
	 */
	public List<List<SellerCat_child>> getListSellerCats();
	/**
	 * 返回是否有从服务器端获取到的个性化信息
	 */
	public int getHaveIndiv();
	/**
	 * 返回排序的list
	 */
	public List<Integer> getSorts();
}
