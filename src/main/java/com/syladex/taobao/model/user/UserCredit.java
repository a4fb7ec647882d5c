/*
 * Serializable credit summary of four boxed Long counters, good_num, level, score and total_num;
 * each is null until set, so any arithmetic on them must check for null first, and for a zero
 * total before dividing.
 */
package com.syladex.taobao.model.user;

import java.io.Serializable;

public class UserCredit implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long good_num;
	private Long level;
	private Long score;
	private Long total_num;

	public Long getGood_num() {
		return good_num;
	}

	public void setGood_num(Long good_num) {
		this.good_num = good_num;
	}

	public Long getLevel() {
		return level;
	}

	public void setLevel(Long level) {
		this.level = level;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getTotal_num() {
		return total_num;
	}

	public void setTotal_num(Long total_num) {
		this.total_num = total_num;
	}
}
