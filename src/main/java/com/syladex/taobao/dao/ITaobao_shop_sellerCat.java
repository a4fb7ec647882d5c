/*
 * Declares how SellerCat records keyed by an int cid are stored: insert, delete by cid, drop the
 * whole table, look up by cid, list all and update.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.shop.SellerCat;

import java.util.List;

public interface ITaobao_shop_sellerCat {
	
	/**
	 * 保存一个 
	 */
	public void insert(SellerCat scat);
	/**
	 * 根据ch_cid删除背景表
	 */
	public void delete(int cid);
	/**
	 * 删除表
	 */
	public void drop();
	/**
	 * 根据ch_cid查询背景表
	 */
	public SellerCat getSellerCatById(int cid);
	/**
	 * 获取所有背景表
	 */
	public List<SellerCat> getAllSellerCats();
	/**
	 * 更新模块背景――店铺有修改自定义的时候为了不重复
	 */
	public void update(SellerCat scat);
}
