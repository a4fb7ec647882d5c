/*
 * Holds one catalog product's data as plain fields, each with a matching getter and setter, and
 * does nothing beyond storing and returning values. Unlike Item, it does not implement
 * Serializable, so Java serialization of a Product throws NotSerializableException. Boxed Long
 * fields start as null and price starts at 0.0. The two image collections are arrays rather than
 * lists.
 */
package com.syladex.taobao.model.product;

/**
 * Only the implicit no-argument constructor exists, so every field must be filled through setters
 * after construction.
 */
public class Product {
	private Long product_id;
	private String outer_id;
	private String created;
	private String tsc;
	private Long cid;
	private String cat_name;
	private String props;
	private String props_str;
	private String binds_str;
	private String sale_props_str;
	private Long collect_num;
	private String name;
	private String binds;
	private String sale_props;
	/**
	 * Primitive, so an unset price reads as 0.0 and cannot be told apart from a real zero.
	 */
	private double price;
	private String desc;
	private String pic_url;
	private String modified;
	/**
	 * Arrays have a fixed length, so adding an image means building a new array and passing it to
	 * setProduct_imgs.
	 */
	private ProductImg[] product_imgs;
	private ProductPropImg[] product_prop_imgs;
	private Long status;
	private Long level;
	private String pic_path;
	private Long vertical_market;
	private String customer_props;
	private String property_alias;
	
	public Long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	public String getOuter_id() {
		return outer_id;
	}
	public void setOuter_id(String outer_id) {
		this.outer_id = outer_id;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getTsc() {
		return tsc;
	}
	public void setTsc(String tsc) {
		this.tsc = tsc;
	}
	public Long getCid() {
		return cid;
	}
	public void setCid(Long cid) {
		this.cid = cid;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getProps() {
		return props;
	}
	public void setProps(String props) {
		this.props = props;
	}
	public String getProps_str() {
		return props_str;
	}
	public void setProps_str(String props_str) {
		this.props_str = props_str;
	}
	public String getBinds_str() {
		return binds_str;
	}
	public void setBinds_str(String binds_str) {
		this.binds_str = binds_str;
	}
	public String getSale_props_str() {
		return sale_props_str;
	}
	public void setSale_props_str(String sale_props_str) {
		this.sale_props_str = sale_props_str;
	}
	public Long getCollect_num() {
		return collect_num;
	}
	public void setCollect_num(Long collect_num) {
		this.collect_num = collect_num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBinds() {
		return binds;
	}
	public void setBinds(String binds) {
		this.binds = binds;
	}
	public String getSale_props() {
		return sale_props;
	}
	public void setSale_props(String sale_props) {
		this.sale_props = sale_props;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public String getModified() {
		return modified;
	}
	public void setModified(String modified) {
		this.modified = modified;
	}
	/**
	 * Returns the stored array itself, so writing an element through the result changes this
	 * Product; a null return means no images were set.
	 */
	public ProductImg[] getProduct_imgs() {
		return product_imgs;
	}
	/**
	 * Keeps the caller's array reference without copying it, so later edits to that array show up
	 * here.
	 */
	public void setProduct_imgs(ProductImg[] product_imgs) {
		this.product_imgs = product_imgs;
	}
	/**
	 * Shares the stored array the same way getProduct_imgs does.
	 */
	public ProductPropImg[] getProduct_prop_imgs() {
		return product_prop_imgs;
	}
	public void setProduct_prop_imgs(ProductPropImg[] product_prop_imgs) {
		this.product_prop_imgs = product_prop_imgs;
	}
	/**
	 * Returns null when never set, and unboxing that null into a long throws NullPointerException.
	 */
	public Long getStatus() {
		return status;
	}
	public void setStatus(Long status) {
		this.status = status;
	}
	public Long getLevel() {
		return level;
	}
	public void setLevel(Long level) {
		this.level = level;
	}
	public String getPic_path() {
		return pic_path;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public Long getVertical_market() {
		return vertical_market;
	}
	public void setVertical_market(Long vertical_market) {
		this.vertical_market = vertical_market;
	}
	public String getCustomer_props() {
		return customer_props;
	}
	public void setCustomer_props(String customer_props) {
		this.customer_props = customer_props;
	}
	public String getProperty_alias() {
		return property_alias;
	}
	public void setProperty_alias(String property_alias) {
		this.property_alias = property_alias;
	}
	
	
}
