/*
 * Holds one gift package's values as a Serializable bean with a plain getter and setter for each
 * field. The values are ids, two status numbers, names, ico_remote, a code and a surplus count.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class GiftPackageDataInfoBean implements Serializable {

	private int gift_package_id;
	/**
	 * The game id is a String while the package id is an int; GiftPackageOperationArgs types these
	 * same two fields the same way.
	 */
	private String gift_package_game_id;
	/**
	 * gift_package_status and gift_package_overdue are ints whose values no code in this class
	 * interprets; both read 0 until set.
	 */
	private int gift_package_status;
	private int gift_package_overdue;
	private String gift_package_name;
	private String game_name;
	private String ico_remote;
	/**
	 * The same String field that GiftPackageDataOperationBean.GiftInfo carries on its own.
	 */
	private String gift_package_code;
	/**
	 * An int count; an unset bean also reads 0 here, so 0 can't tell an empty package from a
	 * missing value.
	 */
	private int gift_package_surplus;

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

	public String getGift_package_name() {
		return gift_package_name;
	}

	public void setGift_package_name(String gift_package_name) {
		this.gift_package_name = gift_package_name;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getIco_remote() {
		return ico_remote;
	}

	public void setIco_remote(String ico_remote) {
		this.ico_remote = ico_remote;
	}

	public String getGift_package_code() {
		return gift_package_code;
	}

	public void setGift_package_code(String gift_package_code) {
		this.gift_package_code = gift_package_code;
	}

	public int getGift_package_surplus() {
		return gift_package_surplus;
	}

	public void setGift_package_surplus(int gift_package_surplus) {
		this.gift_package_surplus = gift_package_surplus;
	}
}
