/*
 * Plain data holder for the food safety details of an item: license and standard numbers, factory
 * name, site and contact, ingredients, storage method, shelf life, additives, supplier, and start
 * and end dates for production and batch. Every field is a String with a plain getter and setter.
 * Nothing is parsed or checked, so dates and periods stay in whatever text form the source
 * supplies.
 */
package com.syladex.taobao.model.product;

/**
 * food_security 食品安全信息数据key
 */
public class FoodSecurity {
	/**
	 * prd_license_no 生产许可证号
	 */
	private String prd_license_no;
	/**
	 * design_code 产品标准号
	 */
	private String design_code;
	/**
	 * factory 厂名
	 */
	private String factory;
	/**
	 * factory_site 厂址
	 */
	private String factory_site;
	/**
	 * contatct 厂家联系方式
	 */
	private String contatct;
	/**
	 * mix 配料表
	 */
	private String mix;
	/**
	 * plan_storage 储藏方法
	 */
	private String plan_storage;
	/**
	 * period 保质期
	 */
	private String period;
	/**
	 * food_additive 食品添加剂
	 */
	private String food_additive;
	/**
	 * supplier 供货商
	 */
	private String supplier;
	/**
	 * product_date_start 生产日期-起始日期
	 */
	private String product_date_start;
	/**
	 * product_date_end 生产日期-终止日期
	 */
	private String product_date_end;
	/**
	 * stock_date_start 批次-起始日期
	 */
	private String stock_date_start;
	/**
	 * stock_date_end 批次-截止日期
	 */
	private String stock_date_end;
	
	//get&set
	public String getPrd_license_no() {
		return prd_license_no;
	}
	public void setPrd_license_no(String prd_license_no) {
		this.prd_license_no = prd_license_no;
	}
	public String getDesign_code() {
		return design_code;
	}
	public void setDesign_code(String design_code) {
		this.design_code = design_code;
	}
	public String getFactory() {
		return factory;
	}
	public void setFactory(String factory) {
		this.factory = factory;
	}
	public String getFactory_site() {
		return factory_site;
	}
	public void setFactory_site(String factory_site) {
		this.factory_site = factory_site;
	}
	/**
	 * Accessor names follow the field spelling contatct, so renaming the field means renaming both
	 * methods and every caller.
	 */
	public String getContatct() {
		return contatct;
	}
	public void setContatct(String contatct) {
		this.contatct = contatct;
	}
	public String getMix() {
		return mix;
	}
	public void setMix(String mix) {
		this.mix = mix;
	}
	public String getPlan_storage() {
		return plan_storage;
	}
	public void setPlan_storage(String plan_storage) {
		this.plan_storage = plan_storage;
	}
	/**
	 * period is free text; no unit or format is enforced here.
	 */
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getFood_additive() {
		return food_additive;
	}
	public void setFood_additive(String food_additive) {
		this.food_additive = food_additive;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	/**
	 * Production and batch dates are held as separate start and end strings, and nothing here
	 * checks that the start comes before the end.
	 */
	public String getProduct_date_start() {
		return product_date_start;
	}
	public void setProduct_date_start(String product_date_start) {
		this.product_date_start = product_date_start;
	}
	public String getProduct_date_end() {
		return product_date_end;
	}
	public void setProduct_date_end(String product_date_end) {
		this.product_date_end = product_date_end;
	}
	public String getStock_date_start() {
		return stock_date_start;
	}
	public void setStock_date_start(String stock_date_start) {
		this.stock_date_start = stock_date_start;
	}
	public String getStock_date_end() {
		return stock_date_end;
	}
	public void setStock_date_end(String stock_date_end) {
		this.stock_date_end = stock_date_end;
	}
}
