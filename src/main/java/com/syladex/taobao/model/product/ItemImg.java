/*
 * Serializable holder for one item picture: a boxed id, which stays null until set, and the
 * picture's URL.
 */
package com.syladex.taobao.model.product;

import java.io.Serializable;

public class ItemImg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String pic_url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
}
