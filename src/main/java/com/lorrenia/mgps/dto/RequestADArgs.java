/*
 * Holds one string id; the constructor always overwrites the "0" default with its argument.
 */
package com.lorrenia.mgps.dto;

public class RequestADArgs extends BaseDto {

	private String ad_id = "0";
	public RequestADArgs(String _ad){
		this.ad_id = _ad;
	}
	public String getAd_id() {
		return ad_id;
	}
	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

}
