/*
 * Plain data holder for one user record: each field is read and written only through its own
 * getter and setter, with no validation, defaults or derived values. Several counts use boxed
 * Long, so they stay null until set and can tell unset apart from 0, while every boolean flag
 * defaults to false. Date-like values such as created, last_visit and birthday are kept as raw
 * strings and never parsed. The nested seller_credit and location objects are held by reference,
 * so whoever sets them shares them with this object.
 */
package com.syladex.taobao.model.user;

import com.syladex.taobao.model.product.Location;

public class User {

    /**
     * Boxed Long, so it is null on a new object; code that unboxes it to long before setUser_id
     * has run throws NullPointerException.
     */
    private Long user_id;

    private String uid;

    private String nick;

    private String vip_info;

    private String sex;

    private UserCredit seller_credit;

    private Location location;

    /**
     * Stored as text with no format checked, so comparing or sorting these values needs them
     * parsed first.
     */
    private String created;

    private String last_visit;

    private String birthday;

    private String type;

    /**
     * Primitive flags like this one read false until set, so false cannot be told apart from never
     * having been set.
     */
    private boolean has_more_pic;

    /**
     * Like the other image count and size fields, this is boxed and stays null until set; adding
     * or comparing it as a long needs a null check first.
     */
    private Long item_img_num;

    private Long item_img_size;

    private Long prop_img_num;

    private Long prop_img_size;

    private boolean consumer_protection;

    private boolean has_shop;

    private String auto_repost;

    private String promoted_type;

    private String status;

    private String alipay_bind;

    private String avatar;

    /**
     * The field name already begins with is, so the bean-style getter for it becomes
     * isIs_lightning_consignment.
     */
    private boolean is_lightning_consignment;

    private boolean has_sub_stock;

    private boolean is_golden_seller;

    private boolean sign_food_seller_promise;

    private String vertical_market;

    private boolean online_gaming;

    private boolean liangpin;

    private String email;

    private boolean magazine_subscribe;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public UserCredit getSeller_credit() {
        return seller_credit;
    }

    /**
     * Keeps the passed reference, not a copy, so later changes made to that UserCredit object show
     * up through getSeller_credit.
     */
    public void setSeller_credit(UserCredit seller_credit) {
        this.seller_credit = seller_credit;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Same as seller_credit: the Location passed in is stored as is, and null is accepted.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLast_visit() {
        return last_visit;
    }

    public void setLast_visit(String last_visit) {
        this.last_visit = last_visit;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isHas_more_pic() {
        return has_more_pic;
    }

    public void setHas_more_pic(boolean has_more_pic) {
        this.has_more_pic = has_more_pic;
    }

    /**
     * Can return null; assigning the result to a primitive long unboxes it and throws
     * NullPointerException when it was never set.
     */
    public Long getItem_img_num() {
        return item_img_num;
    }

    public void setItem_img_num(Long item_img_num) {
        this.item_img_num = item_img_num;
    }

    public Long getItem_img_size() {
        return item_img_size;
    }

    public void setItem_img_size(Long item_img_size) {
        this.item_img_size = item_img_size;
    }

    public Long getProp_img_num() {
        return prop_img_num;
    }

    public void setProp_img_num(Long prop_img_num) {
        this.prop_img_num = prop_img_num;
    }

    public Long getProp_img_size() {
        return prop_img_size;
    }

    public void setProp_img_size(Long prop_img_size) {
        this.prop_img_size = prop_img_size;
    }

    public String getAuto_repost() {
        return auto_repost;
    }

    public void setAuto_repost(String auto_repost) {
        this.auto_repost = auto_repost;
    }

    public String getPromoted_type() {
        return promoted_type;
    }

    public void setPromoted_type(String promoted_type) {
        this.promoted_type = promoted_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlipay_bind() {
        return alipay_bind;
    }

    public void setAlipay_bind(String alipay_bind) {
        this.alipay_bind = alipay_bind;
    }

    public boolean isConsumer_protection() {
        return consumer_protection;
    }

    public void setConsumer_protection(boolean consumer_protection) {
        this.consumer_protection = consumer_protection;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isLiangpin() {
        return liangpin;
    }

    public void setLiangpin(boolean liangpin) {
        this.liangpin = liangpin;
    }

    public boolean isSign_food_seller_promise() {
        return sign_food_seller_promise;
    }

    public void setSign_food_seller_promise(boolean sign_food_seller_promise) {
        this.sign_food_seller_promise = sign_food_seller_promise;
    }

    public boolean isHas_shop() {
        return has_shop;
    }

    public void setHas_shop(boolean has_shop) {
        this.has_shop = has_shop;
    }

    public boolean isIs_lightning_consignment() {
        return is_lightning_consignment;
    }

    public void setIs_lightning_consignment(boolean is_lightning_consignment) {
        this.is_lightning_consignment = is_lightning_consignment;
    }

    public boolean isHas_sub_stock() {
        return has_sub_stock;
    }

    public void setHas_sub_stock(boolean has_sub_stock) {
        this.has_sub_stock = has_sub_stock;
    }

    /**
     * Same doubled is prefix as the lightning consignment getter, because this field name also
     * starts with is.
     */
    public boolean isIs_golden_seller() {
        return is_golden_seller;
    }

    public void setIs_golden_seller(boolean is_golden_seller) {
        this.is_golden_seller = is_golden_seller;
    }

    /**
     * vip_info is a plain string, and no allowed set of values is enforced here.
     */
    public String getVip_info() {
        return vip_info;
    }

    public void setVip_info(String vip_info) {
        this.vip_info = vip_info;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isMagazine_subscribe() {
        return magazine_subscribe;
    }

    public void setMagazine_subscribe(boolean magazine_subscribe) {
        this.magazine_subscribe = magazine_subscribe;
    }

    public String getVertical_market() {
        return vertical_market;
    }

    public void setVertical_market(String vertical_market) {
        this.vertical_market = vertical_market;
    }

    public boolean isOnline_gaming() {
        return online_gaming;
    }

    /**
     * Like every other setter, this one assigns the field directly, so there are no listeners or
     * change events to trigger.
     */
    public void setOnline_gaming(boolean online_gaming) {
        this.online_gaming = online_gaming;
    }

}
