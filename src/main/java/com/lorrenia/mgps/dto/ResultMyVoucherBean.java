/*
 * Holds the account's voucher page: the coupon list, one ad, a flag for showing the recommend bar,
 * and a list of recommended games. Each field is null, or false for the flag, until it is set.
 */
package com.lorrenia.mgps.dto;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.List;

public class ResultMyVoucherBean {

	private List<AccountVoucher> coupons;
	private AccountVoucherAd ad;
	private boolean is_show_recommend_bar;
	private List<AccountVoucherGameBean> recommend;

	public List<AccountVoucher> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<AccountVoucher> coupons) {
		this.coupons = coupons;
	}

	public AccountVoucherAd getAd() {
		return ad;
	}

	public void setAd(AccountVoucherAd ad) {
		this.ad = ad;
	}

	/**
	 * Both accessors are pinned to the key is_show_recommend_bar with Jackson's JsonProperty,
	 * because the getter's name lacks the usual get prefix and would not otherwise map to that
	 * key.
	 */
	@JsonProperty("is_show_recommend_bar")
	public boolean is_show_recommend_bar() {
		return is_show_recommend_bar;
	}

	@JsonProperty("is_show_recommend_bar")
	public void setIs_show_recommend_bar(boolean is_show_recommend_bar) {
		this.is_show_recommend_bar = is_show_recommend_bar;
	}

	public List<AccountVoucherGameBean> getRecommend() {
		return recommend;
	}

	public void setRecommend(List<AccountVoucherGameBean> recommend) {
		this.recommend = recommend;
	}
}
