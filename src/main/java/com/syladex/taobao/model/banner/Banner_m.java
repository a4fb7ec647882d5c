package com.syladex.taobao.model.banner;

import java.io.Serializable;
import java.util.List;

/**
 * One banner picture. cid is the item id when url_type is 3; cids are the categories it links to.
 */
public class Banner_m implements Serializable {
	private static final long serialVersionUID = 1L;
	private String picPath;
	private String title;
	private Long cid;
	private List<Long> cids;
	private int url_type;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public List<Long> getCids() {
		return cids;
	}

	public void setCids(List<Long> cids) {
		this.cids = cids;
	}

	public int getUrl_type() {
		return url_type;
	}

	public void setUrl_type(int url_type) {
		this.url_type = url_type;
	}
}
