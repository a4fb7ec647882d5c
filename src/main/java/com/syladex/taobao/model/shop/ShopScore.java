/*
 * Serializable set of three shop scores for item, service and delivery, each kept as a String
 * exactly as set, so any numeric use needs parsing by the caller; all three start null.
 */
package com.syladex.taobao.model.shop;

import java.io.Serializable;

public class ShopScore implements Serializable {
	private static final long serialVersionUID = 1L;
	private String item_score;
	private String service_score;
	private String delivery_score;

	public String getItem_score() {
		return item_score;
	}

	public void setItem_score(String item_score) {
		this.item_score = item_score;
	}

	public String getService_score() {
		return service_score;
	}

	public void setService_score(String service_score) {
		this.service_score = service_score;
	}

	public String getDelivery_score() {
		return delivery_score;
	}

	public void setDelivery_score(String delivery_score) {
		this.delivery_score = delivery_score;
	}
}
