package com.syladex.taobao.model.individuation;

import java.io.Serializable;

/**
 * The picture at the top of the home page.
 */
public class TopTitle implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pic_url;

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
}
