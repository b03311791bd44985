package com.lorrenia.mgps.dto;

/**
 * One of the user's vouchers: its amount off (money, yuan) for a game, the least a payment must
 * be (use_condition) and the day it ends.
 */
public class AccountVoucher {

	private int coupon_id;
	private String title;
	private int money;
	private int use_condition;
	private String game_name;
	private String end_time;

	public int getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getUse_condition() {
		return use_condition;
	}

	public void setUse_condition(int use_condition) {
		this.use_condition = use_condition;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
