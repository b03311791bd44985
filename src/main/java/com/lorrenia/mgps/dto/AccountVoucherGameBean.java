/*
 * Holds one recommended game's id, name, icon address and voucher text, each a String behind plain
 * accessors.
 */
package com.lorrenia.mgps.dto;

/**
 * A game recommended when the user has no voucher, with the voucher it gives.
 */
public class AccountVoucherGameBean {

	private String game_id;
	private String game_name;
	private String ico_remote;
	/**
	 * voucher_info is text, not an AccountVoucher, so its amount and conditions cannot be read
	 * here as numbers.
	 */
	private String voucher_info;

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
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

	public String getVoucher_info() {
		return voucher_info;
	}

	public void setVoucher_info(String voucher_info) {
		this.voucher_info = voucher_info;
	}
}
