/*
 * Pairs a GiftInfo, which holds only a gift_package_code string, with a DetailResultBean. Both
 * references stay null until set.
 */
package com.lorrenia.mgps.dto;

/**
 * A claimed gift code (gift_info) and the detail of the gift's game (game_info).
 */
public class GiftPackageDataOperationBean {

	private GiftInfo gift_info;
	private DetailResultBean game_info;

	public GiftInfo getGift_info() {
		return gift_info;
	}

	public void setGift_info(GiftInfo gift_info) {
		this.gift_info = gift_info;
	}

	public DetailResultBean getGame_info() {
		return game_info;
	}

	public void setGame_info(DetailResultBean game_info) {
		this.game_info = game_info;
	}

	/**
	 * Holds only the code, under the same field name that GiftPackageDataInfoBean uses.
	 */
	public static class GiftInfo {

		private String gift_package_code;

		public String getGift_package_code() {
			return gift_package_code;
		}

		public void setGift_package_code(String gift_package_code) {
			this.gift_package_code = gift_package_code;
		}
	}
}
