/*
 * Collects sign-up fields through setters and turns them into form parameters with getParams;
 * setSign must be called before getParams.
 */
package com.lorrenia.mgps.dto;

import org.springframework.util.LinkedMultiValueMap;

/**
 * A sign-up through another platform's account (type 1 QQ, 2 WeChat, 3 Weibo; unique_id is the
 * user's id there), with the device (mac, device_id), signed with SignUtil.getSign.
 */
public class AccountRegisterThirdwaiRequestBean {

	private String unique_id;
	private int type;
	private int source;
	private String avatar_src;
	private int gender;
	private String account;
	private String mac;
	private String device_id;
	/**
	 * Read only by getParams; if setSign is never called, the sign parameter goes out as the text
	 * "null".
	 */
	private String sign;

	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setAvatar_src(String avatar_src) {
		this.avatar_src = avatar_src;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Builds a LinkedMultiValueMap, which keeps the order of adding: unique_id, type, source,
	 * avatar_src, gender, account, mac, device_id, sign. String.valueOf sends an unset String as
	 * the text "null" and an unset int as "0"; a bean with only type 2 set yields type=2, gender=0
	 * and unique_id=null.
	 */
	public LinkedMultiValueMap<String, String> getParams() {
		LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		map.add("unique_id", String.valueOf(unique_id));
		map.add("type", String.valueOf(type));
		map.add("source", String.valueOf(source));
		map.add("avatar_src", String.valueOf(avatar_src));
		map.add("gender", String.valueOf(gender));
		map.add("account", String.valueOf(account));
		map.add("mac", String.valueOf(mac));
		map.add("device_id", String.valueOf(device_id));
		map.add("sign", String.valueOf(sign));
		return map;
	}
}
