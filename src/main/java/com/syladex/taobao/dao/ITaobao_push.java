/*
 * Declares one method that maps an int id to a Long result.
 */
package com.syladex.taobao.dao;

public interface ITaobao_push {

	/**
	 * 通过Id获取消息实体
	 */
	public Long pushMethod(int id);
}
