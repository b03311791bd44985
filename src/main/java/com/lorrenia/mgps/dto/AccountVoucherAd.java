package com.lorrenia.mgps.dto;

/**
 * The vouchers' usage rules: a title and the link of its page.
 */
public class AccountVoucherAd {

	private String title;
	private Link link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Link getLink() {
		return link;
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public static class Link {

		private String link_type_val;

		public String getLink_type_val() {
			return link_type_val;
		}

		public void setLink_type_val(String link_type_val) {
			this.link_type_val = link_type_val;
		}
	}
}
