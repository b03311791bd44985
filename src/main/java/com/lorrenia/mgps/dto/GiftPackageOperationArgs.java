package com.lorrenia.mgps.dto;

/**
 * The args of claiming a code of a gift package for a user.
 */
public class GiftPackageOperationArgs {

	private int uid;
	private int gift_package_id;
	private String gift_package_game_id;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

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
}
