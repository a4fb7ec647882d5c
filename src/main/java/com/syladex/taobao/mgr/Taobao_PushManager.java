/*
 * Forwards pushMethod for an app id to a Taobao_pushService made once per manager from the
 * Context, returning its Long result unchanged.
 */
package com.syladex.taobao.mgr;

import android.content.Context;

import com.syladex.taobao.dao.ITaobao_push;
import com.syladex.taobao.dao.imp.Taobao_pushService;

public class Taobao_PushManager {
	private ITaobao_push dao=null;
	public Taobao_PushManager(Context c){
		dao=new Taobao_pushService(c);
	}
	
	public Long pushMethod(int app_id){
		return dao.pushMethod(app_id);
	}
}
