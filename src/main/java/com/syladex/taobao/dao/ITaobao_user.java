/*
 * Declares the user lookups: a seller by nick, the buyer from the authorised session with optional
 * fields, one user by nick with optional fields, and a batch of users from a nicks string.
 */
package com.syladex.taobao.dao;

import com.syladex.taobao.model.user.User;

import java.util.List;

public interface ITaobao_user {

	/**
	 * 此API用来获得卖家的用户信息。taobao.user.seller.get() 通过卖家用户昵称获取的用户信息，默认返回用户ID
	 * ，用户昵称，卖家等级，类型，是否是卖家，是否是消保卖家，用户状态，性别。
	 */
	public User taobao_user_seller_get(String sellerNick);

	/**
	 * 获取用户买家信息 taobao.user.buyer.get() 通过用户授权Session获取用户买家信息, 默认返回用户ID,
	 * 用户昵称，买家等级，买家信用，买家类型，用户状态，买家好评率。 必须用户授权。
	 */
	public User taobao_user_buyer_get(String... field);

	/**
	 * 该API通过用户昵称获取用户信息。默认返回用户ID，用户昵称，用户状态，淘宝用户信用。通过高级参数传入可获得地址库地址ID。
	 */
	public User taobao_user_get(String nick, String... field);

	/**
	 * 该API通过用户昵称批量获取用户信息。默认返回：ID,昵称，推荐好友总数，推荐成功的好友总数
	 */
	public List<User> taobao_users_get(String nicks, String... fields);
}
