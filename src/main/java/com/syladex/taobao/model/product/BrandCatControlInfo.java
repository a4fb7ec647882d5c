/*
 * Wraps one array of BrandCatControl entries. The getter returns the stored array itself, so
 * changes to its elements are seen through every reference to it.
 */
package com.syladex.taobao.model.product;

/**
 * brand_cat_control_info 品牌分类信息数据key
 */
public class BrandCatControlInfo {
	/**
	 * brand_cat_controls
	 */
	private BrandCatControl[] brand_cat_controls;
	
	//get&set
	public BrandCatControl[] getBrand_cat_controls() {
		return brand_cat_controls;
	}
	public void setBrand_cat_controls(BrandCatControl[] brand_cat_controls) {
		this.brand_cat_controls = brand_cat_controls;
	}
}
