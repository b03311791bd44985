/*
 * Declares gift reply types: GiftDetailData, which has no fields, and GiftGetCdkData, which
 * carries a claimed gift code and its end time as strings.
 */
package com.lorrenia.mgps.dto;

public class OemData {

	public static class GiftDetailData {
	}

	public static class GiftGetCdkData {

		private String gift_cdk;
		private String end_time;

		public String getGift_cdk() {
			return gift_cdk;
		}

		public void setGift_cdk(String gift_cdk) {
			this.gift_cdk = gift_cdk;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
	}
}
