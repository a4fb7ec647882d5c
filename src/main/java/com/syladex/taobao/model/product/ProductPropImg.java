package com.syladex.taobao.model.product;

/**
 * product_prop_img 产品属性图片
 */
public class ProductPropImg {
}
