/*
 * Plain data holder for a sale property entry keyed by leaf category, brand and property ids, plus
 * an is_not_spec flag. The ids are boxed Longs that stay null until set, while the flag defaults
 * to false; its getter is named isIs_not_spec after the field.
 */
package com.syladex.taobao.model.product;

/**
 * cat_brand_sale_prop 销售属性值列表数据key
 */
public class CatBrandSaleProp {
	/**
	 * cat_id 叶子类目id
	 */
	private Long cat_id;
	/**
	 * brand_id 品牌id
	 */
	private Long brand_id;
	/**
	 * property_id 必选销售属性的id
	 */
	private Long property_id;
	/**
	 * is_not_spec 是否无具体规格
	 */
	private boolean is_not_spec;
	
	//get&set
	public Long getCat_id() {
		return cat_id;
	}
	public void setCat_id(Long cat_id) {
		this.cat_id = cat_id;
	}
	public Long getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(Long brand_id) {
		this.brand_id = brand_id;
	}
	public Long getProperty_id() {
		return property_id;
	}
	public void setProperty_id(Long property_id) {
		this.property_id = property_id;
	}
	public boolean isIs_not_spec() {
		return is_not_spec;
	}
	public void setIs_not_spec(boolean is_not_spec) {
		this.is_not_spec = is_not_spec;
	}
}
