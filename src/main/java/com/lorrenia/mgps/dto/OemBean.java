package com.lorrenia.mgps.dto;

import java.io.Serializable;

/**
 * Gifts (OEM codes) of the gift server.
 */
public class OemBean {

	/**
	 * A gift in the gift server's own naming.
	 */
	public static class OemOemBean implements Serializable {

		private String oem_icon;
		private String oem_name;
		private String oem_title;
		private String oem_type;
		private boolean receive;
		private String surplus_amount;
		private String oemId;

		public String getOem_icon() {
			return oem_icon;
		}

		public String getOem_name() {
			return oem_name;
		}

		public String getOem_title() {
			return oem_title;
		}

		public String getOem_type() {
			return oem_type;
		}

		public boolean isReceive() {
			return receive;
		}

		public String getSurplus_amount() {
			return surplus_amount;
		}

		public String getOemId() {
			return oemId;
		}
	}

	/**
	 * A gift's detail page: the gift's id; it returns whether the gift is used and its code.
	 */
	public static class OemDetailBean implements Serializable {

		private String id;
		private boolean is_used;
		private String gift_cdk;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean getIs_used() {
			return is_used;
		}

		public void setIs_used(boolean is_used) {
			this.is_used = is_used;
		}

		public String getGift_cdk() {
			return gift_cdk;
		}

		public void setGift_cdk(String gift_cdk) {
			this.gift_cdk = gift_cdk;
		}
	}
}
