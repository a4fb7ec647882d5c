package com.syladex.taobao.model.product;

/**
 * product_img 产品图片
 */
public class ProductImg {
}
