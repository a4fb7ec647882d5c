/*
 * Returns the User for a seller nick by delegating to a Taobao_userService created from the
 * Context; nothing is cached here.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_user;
import com.syladex.taobao.dao.imp.Taobao_userService;
import com.syladex.taobao.model.user.User;

public class Taobao_userManager {
	private ITaobao_user dao;
	public Taobao_userManager(Context c) {
		dao=new Taobao_userService(c);
	}
	public User taobao_user_seller_get(String seller_nick){
		return dao.taobao_user_seller_get(seller_nick);
	}
}
