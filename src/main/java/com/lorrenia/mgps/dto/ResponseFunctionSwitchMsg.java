/*
 * Plain holder for two string fields, ad_switch and ad_id, with getters and setters; both start
 * null.
 */
package com.lorrenia.mgps.dto;

public class ResponseFunctionSwitchMsg {

	private String ad_switch;
	private String ad_id;
	public String getAd_id() {
		return ad_id;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_switch() {
		return ad_switch;
	}

	public void setAd_switch(String ad_switch) {
		this.ad_switch = ad_switch;
	}

}
