package com.syladex.taobao.model.product;

/**
 * brand_cat_control 品牌类目管控
 */
public class BrandCatControl {
}
