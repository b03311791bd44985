package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class GiftPackageDataInfoBean implements Serializable {

	private int gift_package_id;
	private String gift_package_game_id;
	private int gift_package_status;
	private int gift_package_overdue;

	public int getGift_package_id() {
		return gift_package_id;
	}

	public void setGift_package_id(int gift_package_id) {
		this.gift_package_id = gift_package_id;
	}

	public String getGift_package_game_id() {
		return gift_package_game_id;
	}

	public void setGift_package_game_id(String gift_package_game_id) {
		this.gift_package_game_id = gift_package_game_id;
	}

	public int getGift_package_status() {
		return gift_package_status;
	}

	public void setGift_package_status(int gift_package_status) {
		this.gift_package_status = gift_package_status;
	}

	public int getGift_package_overdue() {
		return gift_package_overdue;
	}

	public void setGift_package_overdue(int gift_package_overdue) {
		this.gift_package_overdue = gift_package_overdue;
	}
}
