/*
 * Holds one product listing's data as plain fields, with a getter and a setter for each field and
 * three constructors that can prefill the picture URL, the numeric id and optionally the title. No
 * method here validates, converts or derives anything: each setter stores the given value or
 * reference, and each getter returns it unchanged. Boxed Long fields start as null, while boolean
 * and double fields start as false and 0.0, so an unset price cannot be told apart from a price of
 * zero. The class is Serializable except for the Bitmap, which is kept apart and must be set again
 * after deserialization.
 */
package com.syladex.taobao.model.product;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes copies serialized before the change fail to deserialize.
 */
public class Item implements Serializable {
	/**
	 * Boxed, so it is null until setNum_id or one of the two prefilling constructors sets it;
	 * unboxing a null value into a long throws NullPointerException.
	 */
	private Long num_id;
	private String title;
	private String nick;
	private String type;
	private String desc;
	private String props_name;
	/**
	 * Time values such as created, modified, list_time and delist_time are kept as raw strings,
	 * and nothing in this class parses or compares them.
	 */
	private String created;
	private String promoted_service;
	private boolean is_lighting_consignment;
	/**
	 * Unlike the other is_ fields, which are booleans defaulting to false, this one is a boxed
	 * Long and can therefore be null.
	 */
	private Long is_fenxiao;
	private Long auction_point;
	private String property_alias;
	private Long volume;
	private String template_id;
	private Long after_sale_id;
	private boolean is_xinpin;
	private Long sub_stock;
	private Long inner_shop_auction_template_id;
	private Long outer_shop_auction_template_id;
	private String features;
	private String global_stock_type;
	private String item_weight;
	private String item_size;
	private Long cid;
	private String seller_cids;
	private String props;
	private String input_pids;
	private String input_str;
	private String pic_url;
	private Long num;
	private Long valid_thru;
	private String list_time;
	private String delist_time;
	private Long cod_postage_id;
	/**
	 * Serialized along with the Item, so serialization fails with NotSerializableException if a
	 * non-null Location is not itself serializable.
	 */
	private Location location;
	/**
	 * The money fields are primitive doubles, so they default to 0.0 and cannot hold null, which
	 * makes absent and zero look the same; binary floating point can also turn sums such as 0.1 +
	 * 0.2 into 0.30000000000000004.
	 */
	private double price;
	private double post_fee;
	private double express_fee;
	private double ems_fee;
	private String prop_names_2;
	private boolean has_discount;
	private String freight_payer;
	private boolean has_invoice;
	private boolean has_warranty;
	private boolean has_showcase;
	private String modified;
	private String increment;
	private String approve_status;
	private Long postage_id;
	private Long product_id;
	/**
	 * Serialized along with the Item; when the field is non-null, the list and every ItemImg in it
	 * must be serializable.
	 */
	private List<ItemImg> item_imgs;
	private String outer_id;
	private boolean is_virtual;
	private boolean is_taobao;
	private boolean is_ex;
	private boolean is_trming;
	private boolean is_3D;
	private Long score;
	private boolean one_station;
	private String second_kill;
	private String auto_fill;
	private boolean violation;
	private boolean is_prepay;
	private boolean ww_status;
	private String wap_desc;
	private String wap_detail_url;
	private boolean sell_promise;
	private String detail_url;
	/**
	 * android.graphics.Bitmap does not implement Serializable, so a serialized Item leaves its
	 * picture behind.
	 */
	private transient Bitmap bmp;
	
	/**
	 * Leaves every field at its Java default: null for references and boxed Longs, false for
	 * booleans and 0.0 for doubles.
	 */
	public Item(){
		
	}
	
	/**
	 * Prefills only the picture URL and the id; for example, new Item(url, 42L) gives getNum_id()
	 * == 42 while the title and every other field stay unset.
	 */
	public Item(String url, Long id){
		this.pic_url = url;
		this.num_id = id;
	}
	
	/**
	 * Does the same as the two-argument constructor and also sets the title, but it does not
	 * delegate to it, so a change to one constructor must be repeated in the other.
	 */
	public Item(String url, Long id, String title){
		this.pic_url = url;
		this.num_id = id;
		this.title = title;
	}
	
	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public Long getNum_id() {
		return num_id;
	}
	/**
	 * Accepts null, which returns the id to its unset state.
	 */
	public void setNum_id(Long num_id) {
		this.num_id = num_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getProps_name() {
		return props_name;
	}
	public void setProps_name(String props_name) {
		this.props_name = props_name;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getPromoted_service() {
		return promoted_service;
	}
	public void setPromoted_service(String promoted_service) {
		this.promoted_service = promoted_service;
	}
	public boolean isIs_lighting_consignment() {
		return is_lighting_consignment;
	}
	public void setIs_lighting_consignment(boolean is_lighting_consignment) {
		this.is_lighting_consignment = is_lighting_consignment;
	}
	/**
	 * Returns null when never set, so callers comparing the value to a number must check for null
	 * before unboxing.
	 */
	public Long getIs_fenxiao() {
		return is_fenxiao;
	}
	public void setIs_fenxiao(Long is_fenxiao) {
		this.is_fenxiao = is_fenxiao;
	}
	public Long getAuction_point() {
		return auction_point;
	}
	public void setAuction_point(Long auction_point) {
		this.auction_point = auction_point;
	}
	public String getProperty_alias() {
		return property_alias;
	}
	public void setProperty_alias(String property_alias) {
		this.property_alias = property_alias;
	}
	public Long getVolume() {
		return volume;
	}
	public void setVolume(Long volume) {
		this.volume = volume;
	}
	public String getTemplate_id() {
		return template_id;
	}
	public void setTemplate_id(String template_id) {
		this.template_id = template_id;
	}
	public Long getAfter_sale_id() {
		return after_sale_id;
	}
	public void setAfter_sale_id(Long after_sale_id) {
		this.after_sale_id = after_sale_id;
	}
	public boolean isIs_xinpin() {
		return is_xinpin;
	}
	public void setIs_xinpin(boolean is_xinpin) {
		this.is_xinpin = is_xinpin;
	}
	public Long getSub_stock() {
		return sub_stock;
	}
	public void setSub_stock(Long sub_stock) {
		this.sub_stock = sub_stock;
	}
	public Long getInner_shop_auction_template_id() {
		return inner_shop_auction_template_id;
	}
	public void setInner_shop_auction_template_id(
			Long inner_shop_auction_template_id) {
		this.inner_shop_auction_template_id = inner_shop_auction_template_id;
	}
	public Long getOuter_shop_auction_template_id() {
		return outer_shop_auction_template_id;
	}
	public void setOuter_shop_auction_template_id(
			Long outer_shop_auction_template_id) {
		this.outer_shop_auction_template_id = outer_shop_auction_template_id;
	}
	public String getFeatures() {
		return features;
	}
	public void setFeatures(String features) {
		this.features = features;
	}
	public String getGlobal_stock_type() {
		return global_stock_type;
	}
	public void setGlobal_stock_type(String global_stock_type) {
		this.global_stock_type = global_stock_type;
	}
	public String getItem_weight() {
		return item_weight;
	}
	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}
	public String getItem_size() {
		return item_size;
	}
	public void setItem_size(String item_size) {
		this.item_size = item_size;
	}
	public Long getCid() {
		return cid;
	}
	public void setCid(Long cid) {
		this.cid = cid;
	}
	public String getSeller_cids() {
		return seller_cids;
	}
	public void setSeller_cids(String seller_cids) {
		this.seller_cids = seller_cids;
	}
	public String getProps() {
		return props;
	}
	public void setProps(String props) {
		this.props = props;
	}
	public String getInput_pids() {
		return input_pids;
	}
	public void setInput_pids(String input_pids) {
		this.input_pids = input_pids;
	}
	public String getInput_str() {
		return input_str;
	}
	public void setInput_str(String input_str) {
		this.input_str = input_str;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public Long getNum() {
		return num;
	}
	public void setNum(Long num) {
		this.num = num;
	}
	public Long getValid_thru() {
		return valid_thru;
	}
	public void setValid_thru(Long valid_thru) {
		this.valid_thru = valid_thru;
	}
	public String getList_time() {
		return list_time;
	}
	public void setList_time(String list_time) {
		this.list_time = list_time;
	}
	public String getDelist_time() {
		return delist_time;
	}
	public void setDelist_time(String delist_time) {
		this.delist_time = delist_time;
	}
	/**
	 * Returns the stored Location object itself, so changes made to it affect this Item.
	 */
	public Location getLocation() {
		return location;
	}
	public void setLocation(Location location) {
		this.location = location;
	}
	/**
	 * Returns 0.0 when never set, because price is primitive.
	 */
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getPost_fee() {
		return post_fee;
	}
	public void setPost_fee(double post_fee) {
		this.post_fee = post_fee;
	}
	public double getExpress_fee() {
		return express_fee;
	}
	public void setExpress_fee(double express_fee) {
		this.express_fee = express_fee;
	}
	public double getEms_fee() {
		return ems_fee;
	}
	public void setEms_fee(double ems_fee) {
		this.ems_fee = ems_fee;
	}
	public String getProp_names_2() {
		return prop_names_2;
	}
	public void setProp_names_2(String prop_names_2) {
		this.prop_names_2 = prop_names_2;
	}
	public boolean isHas_discount() {
		return has_discount;
	}
	public void setHas_discount(boolean has_discount) {
		this.has_discount = has_discount;
	}
	public String getFreight_payer() {
		return freight_payer;
	}
	public void setFreight_payer(String freight_payer) {
		this.freight_payer = freight_payer;
	}
	public boolean isHas_invoice() {
		return has_invoice;
	}
	public void setHas_invoice(boolean has_invoice) {
		this.has_invoice = has_invoice;
	}
	public boolean isHas_warranty() {
		return has_warranty;
	}
	public void setHas_warranty(boolean has_warranty) {
		this.has_warranty = has_warranty;
	}
	public boolean isHas_showcase() {
		return has_showcase;
	}
	public void setHas_showcase(boolean has_showcase) {
		this.has_showcase = has_showcase;
	}
	public String getModified() {
		return modified;
	}
	public void setModified(String modified) {
		this.modified = modified;
	}
	public String getIncrement() {
		return increment;
	}
	public void setIncrement(String increment) {
		this.increment = increment;
	}
	public String getApprove_status() {
		return approve_status;
	}
	public void setApprove_status(String approve_status) {
		this.approve_status = approve_status;
	}
	public Long getPostage_id() {
		return postage_id;
	}
	public void setPostage_id(Long postage_id) {
		this.postage_id = postage_id;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	
	
	/**
	 * Returns the stored list itself rather than a copy, so changes made through the result are
	 * seen by everything that holds this Item.
	 */
	public List<ItemImg> getItem_imgs() {
		return item_imgs;
	}

	/**
	 * Stores the caller's list reference, so later edits to that list change this Item's images
	 * too; passing null clears them.
	 */
	public void setItem_imgs(List<ItemImg> item_imgs) {
		this.item_imgs = item_imgs;
	}

	public String getOuter_id() {
		return outer_id;
	}
	public void setOuter_id(String outer_id) {
		this.outer_id = outer_id;
	}
	public boolean isIs_virtual() {
		return is_virtual;
	}
	public void setIs_virtual(boolean is_virtual) {
		this.is_virtual = is_virtual;
	}
	public boolean isIs_taobao() {
		return is_taobao;
	}
	public void setIs_taobao(boolean is_taobao) {
		this.is_taobao = is_taobao;
	}
	public boolean isIs_ex() {
		return is_ex;
	}
	public void setIs_ex(boolean is_ex) {
		this.is_ex = is_ex;
	}
	public boolean isIs_trming() {
		return is_trming;
	}
	public void setIs_trming(boolean is_trming) {
		this.is_trming = is_trming;
	}
	public boolean isIs_3D() {
		return is_3D;
	}
	/**
	 * The parameter differs from the field only in the case of its last letter, which is why the
	 * assignment needs no this prefix.
	 */
	public void setIs_3D(boolean is_3d) {
		is_3D = is_3d;
	}
	public Long getScore() {
		return score;
	}
	public void setScore(Long score) {
		this.score = score;
	}
	public boolean isOne_station() {
		return one_station;
	}
	public void setOne_station(boolean one_station) {
		this.one_station = one_station;
	}
	public String getSecond_kill() {
		return second_kill;
	}
	public void setSecond_kill(String second_kill) {
		this.second_kill = second_kill;
	}
	public String getAuto_fill() {
		return auto_fill;
	}
	public void setAuto_fill(String auto_fill) {
		this.auto_fill = auto_fill;
	}
	public boolean isViolation() {
		return violation;
	}
	public void setViolation(boolean violation) {
		this.violation = violation;
	}
	public boolean isIs_prepay() {
		return is_prepay;
	}
	public void setIs_prepay(boolean is_prepay) {
		this.is_prepay = is_prepay;
	}
	public boolean isWw_status() {
		return ww_status;
	}
	public void setWw_status(boolean ww_status) {
		this.ww_status = ww_status;
	}
	public String getWap_desc() {
		return wap_desc;
	}
	public void setWap_desc(String wap_desc) {
		this.wap_desc = wap_desc;
	}
	public String getWap_detail_url() {
		return wap_detail_url;
	}
	public void setWap_detail_url(String wap_detail_url) {
		this.wap_detail_url = wap_detail_url;
	}
	public Long getCod_postage_id() {
		return cod_postage_id;
	}
	public void setCod_postage_id(Long cod_postage_id) {
		this.cod_postage_id = cod_postage_id;
	}
	public boolean isSell_promise() {
		return sell_promise;
	}
	public void setSell_promise(boolean sell_promise) {
		this.sell_promise = sell_promise;
	}
	/**
	 * Returns null on a newly constructed or deserialized Item until setBmp is called, because the
	 * field is transient and no constructor sets it.
	 */
	public Bitmap getBmp() {
		return bmp;
	}

	/**
	 * While the Item holds a Bitmap, that Bitmap's pixel memory stays reachable; setting null
	 * drops this Item's reference to it.
	 */
	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
}
