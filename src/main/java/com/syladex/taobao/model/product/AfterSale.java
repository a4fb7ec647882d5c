/*
 * Plain data holder for an after-sale service template: a Long id, a name and a preview image
 * path. Fields start null, and the setters store values as given, with no checks.
 */
package com.syladex.taobao.model.product;

/**
 * after_sale 售后服务数据key
 */
public class AfterSale {
	/**
	 * after_sale_id 售后服务模板id
	 */
	private Long after_sale_id;
	/**
	 * after_sale_name 售后服务模板名称
	 */
	private String after_sale_name;
	/**
	 * after_sale_path 售后服务模板预览图片路径
	 */
	private String after_sale_path;
	
	//get&set
	public Long getAfter_sale_id() {
		return after_sale_id;
	}
	public void setAfter_sale_id(Long after_sale_id) {
		this.after_sale_id = after_sale_id;
	}
	public String getAfter_sale_name() {
		return after_sale_name;
	}
	public void setAfter_sale_name(String after_sale_name) {
		this.after_sale_name = after_sale_name;
	}
	public String getAfter_sale_path() {
		return after_sale_path;
	}
	public void setAfter_sale_path(String after_sale_path) {
		this.after_sale_path = after_sale_path;
	}
}
