package com.syladex.taobao.model.banner;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's banner block: its owner and the banner pictures in server order.
 */
public class ShopBanner implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nick;
	private List<Banner_m> banner_ms;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public List<Banner_m> getBanner_ms() {
		return banner_ms;
	}

	public void setBanner_ms(List<Banner_m> banner_ms) {
		this.banner_ms = banner_ms;
	}
}
