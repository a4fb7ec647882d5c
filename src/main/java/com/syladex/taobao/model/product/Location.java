/*
 * Serializable pair of city and state strings with plain getters and setters; both stay null until
 * set, and nothing checks them.
 */
package com.syladex.taobao.model.product;

import java.io.Serializable;

public class Location implements Serializable {
	private static final long serialVersionUID = 1L;
	private String city;
	private String state;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
